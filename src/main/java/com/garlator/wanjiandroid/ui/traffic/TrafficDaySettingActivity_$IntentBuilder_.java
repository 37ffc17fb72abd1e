/*
 * Builds and starts the intent that opens TrafficDaySettingActivity_ from a support fragment, a
 * platform fragment or any Context. ActivityIntentBuilder keeps the intent, the context and the
 * last options, while this class remembers which fragment, if any, should own the launch.
 * startForResult turns that choice into the matching start call.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TrafficDaySettingActivity_$IntentBuilder_ extends ActivityIntentBuilder<TrafficDaySettingActivity_$IntentBuilder_> {
    /**
     * Only the constructor that was used sets its own field here. With a Context caller, both
     * fields stay null.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public TrafficDaySettingActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), TrafficDaySettingActivity_.class);
        this.supportFragment = supportFragment;
    }
    
    public TrafficDaySettingActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), TrafficDaySettingActivity_.class);
        this.fragment = fragment;
    }

    public TrafficDaySettingActivity_$IntentBuilder_(Context context) {
		super(context, TrafficDaySettingActivity_.class);
    }
    
    @Override
    public final void startForResult(int requestCode) {
        // A support fragment takes precedence, then a platform fragment, then an Activity context.
        // A fragment gets the result only when it starts the activity itself. Any other Context
        // just starts the activity, with no request code. The options bundle is passed only on API
        // 16 and above.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult((intent), (requestCode));
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                    fragment.startActivityForResult((intent), (requestCode), (lastOptions));
                } else {
                    fragment.startActivityForResult((intent), (requestCode));
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), (intent), (requestCode), (lastOptions));
                } else {
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        context.startActivity((intent), (lastOptions));
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
    
}
