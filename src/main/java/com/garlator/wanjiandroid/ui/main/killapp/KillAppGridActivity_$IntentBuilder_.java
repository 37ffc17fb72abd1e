/*
 * Builds the Intent that opens KillAppGridActivity_, from a plain Context or from a framework or
 * support Fragment. The put methods store extras under the same keys that KillAppGridActivity_
 * reads back. startForResult launches through whichever source built the builder, so a result
 * returns to that fragment or activity.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class KillAppGridActivity_$IntentBuilder_
        extends ActivityIntentBuilder<KillAppGridActivity_$IntentBuilder_> {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public KillAppGridActivity_$IntentBuilder_(
            Fragment fragment) {
        super(fragment.getActivity(), KillAppGridActivity_.class);
        this.fragment_ = fragment;
    }

    public KillAppGridActivity_$IntentBuilder_(Context context) {
        super(context, KillAppGridActivity_.class);
    }

    public KillAppGridActivity_$IntentBuilder_(
            android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), KillAppGridActivity_.class);
        this.supportFragment_ = supportFragment;
    }

    private KillAppGridActivity_$IntentBuilder_ putAccelerateAppNum(
            int exAccelerateAppNum) {
        return super.extra("exAccelerateAppNum", exAccelerateAppNum);
    }

    private KillAppGridActivity_$IntentBuilder_ putResultBetter(
            boolean extraResultBetter) {
        // The key is extraResultBetter although the target field is resultBetter; injectExtras_
        // reads this same key.
        return super.extra("extraResultBetter", extraResultBetter);
    }

    private KillAppGridActivity_$IntentBuilder_ putAccelerateAppMemory(
            int exAccelerateAppMemory) {
        return super.extra("exAccelerateAppMemory", exAccelerateAppMemory);
    }

    private KillAppGridActivity_$IntentBuilder_ putContentType(
            int contentType) {
        return super.extra("mContentType", contentType);
    }

    @Override
    public final void startForResult(int requestCode) {
        // A support fragment takes precedence over a framework fragment, which takes precedence
        // over the context. At most one fragment is set, depending on the constructor used.
        if (this.supportFragment_ != null) {
            this.supportFragment_.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment_ != null) {
            // A framework fragment accepts launch options only from Jelly Bean (API 16) on, so
            // older versions drop them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.context.startActivity(this.intent, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }

    }
}
