/*
 * Intent builder for DefaultCrashActivity_ that remembers where it was made from: a plain Context,
 * a framework Fragment or a support Fragment. startForResult then launches from that same place,
 * so the result comes back to it. The fragment constructors take their context from the fragment's
 * activity.
 */
package com.garlator.wanjiandroid.components.debug;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class DefaultCrashActivity_$IntentBuilder_ extends ActivityIntentBuilder<DefaultCrashActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public DefaultCrashActivity_$IntentBuilder_(Context context) {
        super(context, DefaultCrashActivity_.class);
    }

    public DefaultCrashActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), DefaultCrashActivity_.class);
        this.fragment = fragment;
    }

    public DefaultCrashActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DefaultCrashActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Checks run in order: support fragment, framework fragment, Activity context. Each
        // constructor sets at most one fragment field, so only one branch applies.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // Options go along only on API 16 and up, where the overload that takes them exists.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            // A context that is not an Activity cannot receive results, so it starts the activity
            // plainly and drops the request code.
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
