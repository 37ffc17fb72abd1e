/*
 * Builds the intent that opens DeviceMainActivity_ from a context, a platform fragment or a
 * support fragment. The constructor used decides what startForResult launches from. The support
 * fragment is checked first, then the platform fragment, then the context.
 */
package com.garlator.wanjiandroid.ui.device;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class DeviceMainActivity_$IntentBuilder_ extends ActivityIntentBuilder<DeviceMainActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    @SuppressWarnings("deprecation")
    public DeviceMainActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), DeviceMainActivity_.class);
        this.fragment = fragment;
    }

    public DeviceMainActivity_$IntentBuilder_(Context context) {
        super(context, DeviceMainActivity_.class);
    }

    public DeviceMainActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DeviceMainActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public final void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // The overload that takes an options bundle exists only from Jelly Bean, so on older
            // releases lastOptions is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            // A context that is not an activity cannot receive a result, so it starts the activity
            // plainly and the request code goes unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
