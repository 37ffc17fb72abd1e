/*
 * Builds an intent for MainActivity_ and starts it from a context, a framework fragment or a
 * support fragment. Each constructor records at most one fragment. startForResult then picks the
 * launcher: the support fragment first, then the framework fragment, and otherwise the context, so
 * the result returns to whichever of them started it.
 */
package com.garlator.wanjiandroid.ui.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MainActivity_$IntentBuilder_ extends ActivityIntentBuilder<MainActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivity_$IntentBuilder_(Context context) {
        super(context, MainActivity_.class);
    }

    public MainActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached, since getActivity gives null otherwise and the intent
        // would have no context.
        super(fragment.getActivity(), MainActivity_.class);
        this.fragment = fragment;
    }

    public MainActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MainActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public final void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                // Launch options can be passed only from Jelly Bean on, so older versions drop
                // them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so it falls back to
                // startActivity and the request code is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
