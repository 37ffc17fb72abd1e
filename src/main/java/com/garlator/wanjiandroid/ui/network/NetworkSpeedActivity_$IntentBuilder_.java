/*
 * Builds the launch intent for NetworkSpeedActivity_; startForResult chooses the launch call by
 * the kind of context it holds.
 */
package com.garlator.wanjiandroid.ui.network;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Starts NetworkSpeedActivity_ from a context.
 */
public class NetworkSpeedActivity_$IntentBuilder_ extends ActivityIntentBuilder<NetworkSpeedActivity_$IntentBuilder_> {

    public NetworkSpeedActivity_$IntentBuilder_(Context context) {
        super(context, NetworkSpeedActivity_.class);
    }

    @Override
    public final void startForResult(int requestCode) {
        // Only an Activity can receive a result, so any other context starts the screen plainly
        // and the request code is dropped.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

}
