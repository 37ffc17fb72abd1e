package com.garlator.wanjiandroid.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Starts SettingsMainActivity_ from a support fragment, a framework fragment or a plain context.
 */
public class SettingsMainActivity_$IntentBuilder_ extends ActivityIntentBuilder<SettingsMainActivity_$IntentBuilder_> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    /**
     * The fragment must be attached, since getActivity() returns null otherwise.
     */
    public SettingsMainActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), SettingsMainActivity_.class);
        this.supportFragment = supportFragment;
    }
    
    public SettingsMainActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), SettingsMainActivity_.class);
        this.fragment = fragment;
    }

    public SettingsMainActivity_$IntentBuilder_(Context context) {
		super(context, SettingsMainActivity_.class);
    }
    
    /**
     * The launch source is picked in this order: support fragment, then framework fragment, then
     * context. Request code -1 means no result comes back. The options-bundle overloads exist only
     * from JELLY_BEAN (API 16).
     */
    @Override
    public final void a() {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult((c), (-1));
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                    fragment.startActivityForResult((c), (-1), (a));
                } else {
                    fragment.startActivityForResult((c), (-1));
                }
            } else {
                // A Context that is not an Activity has no startActivityForResult, so plain
                // startActivity is used.
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) b), (c), (-1), (a));
                } else {
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        b.startActivity((c), (a));
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
    }
    
}
