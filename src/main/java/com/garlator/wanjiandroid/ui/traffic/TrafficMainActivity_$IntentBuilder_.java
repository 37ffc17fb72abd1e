/*
 * Builds the intent that launches TrafficMainActivity_ from a context, a platform fragment or a
 * support fragment, and starts it from whichever source it was created with, so the result returns
 * there.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TrafficMainActivity_$IntentBuilder_ extends ActivityIntentBuilder<TrafficMainActivity_$IntentBuilder_> {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public TrafficMainActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), TrafficMainActivity_.class);
        this.fragment_ = fragment;
    }

    public TrafficMainActivity_$IntentBuilder_(Context context) {
        super(context, TrafficMainActivity_.class);
    }

    public TrafficMainActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), TrafficMainActivity_.class);
        this.supportFragment_ = fragment;
    }

    /**
     * Tries the support fragment first, then the platform fragment, then an Activity context. A
     * plain context falls back to startActivity, so no result is delivered and requestCode is
     * ignored. Launch options reach a platform fragment or plain context only on Jelly Bean and
     * later, while ActivityCompat handles them for an Activity on any version.
     */
    @Override
    public final void startForResult(int requestCode) {
        if (this.supportFragment_ != null) {
            this.supportFragment_.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment_ != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            else {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            }
        } else if ((this.context instanceof Activity)) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.context.startActivity(this.intent, this.lastOptions);
        } else
            this.context.startActivity(this.intent);
    }
}
