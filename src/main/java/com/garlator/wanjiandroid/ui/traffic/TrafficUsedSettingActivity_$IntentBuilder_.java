/*
 * Creates the Intent that opens TrafficUsedSettingActivity_ and starts it from whatever launched
 * it: a Context, a support Fragment or a framework Fragment. Fragment launchers are kept so that
 * the fragment, not its activity, receives the result.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TrafficUsedSettingActivity_$IntentBuilder_ extends ActivityIntentBuilder<TrafficUsedSettingActivity_$IntentBuilder_> {

    /**
     * Only a fragment constructor fills one of these fields. A builder made from a Context leaves
     * both null, so the launch falls through to the context branches.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TrafficUsedSettingActivity_$IntentBuilder_(Context context) {
        super(context, TrafficUsedSettingActivity_.class);
    }

    public TrafficUsedSettingActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        // The fragment's activity becomes the intent's context, so the fragment needs to be
        // attached at construction.
        super(fragment.getActivity(), TrafficUsedSettingActivity_.class);
        supportFragment = fragment;
    }

    public TrafficUsedSettingActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), TrafficUsedSettingActivity_.class);
        this.fragment = fragment;
    }

    /**
     * Launch order: support fragment, framework fragment, then the context if it is an Activity, otherwise
     * plain startActivity. Request code -1 means no result is delivered back.
     */
    @Override
    public final void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // Launch options can be passed to a framework fragment only on API 16 and up. Older
            // versions start without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, lastOptions);
        } else {
            context.startActivity(intent);
        }
    }

}
