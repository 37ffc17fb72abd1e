/*
 * Builds the launch intent for FeedbackActivity_ and starts it from whichever caller it was made
 * with: a support fragment, a platform fragment, or a plain context. Each constructor sets at most
 * one of the two fragment fields. startForResult checks the support fragment first, then the
 * platform fragment, and otherwise falls back to the context.
 */
package com.garlator.wanjiandroid.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FeedbackActivity_$IntentBuilder_
        extends ActivityIntentBuilder<FeedbackActivity_$IntentBuilder_> {

    /**
     * Non-null only when the platform-fragment constructor was used, so results are delivered to
     * that fragment's onActivityResult.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The context comes from fragment.getActivity(), so the fragment must already be attached when
     * the builder is created.
     */
    public FeedbackActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), FeedbackActivity_.class);
        this.fragment = fragment;
    }

    public FeedbackActivity_$IntentBuilder_(Context context) {
        super(context, FeedbackActivity_.class);
    }

    public FeedbackActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), FeedbackActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public final void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                // The three-argument overload that carries lastOptions exists only from Jelly Bean
                // on, so older devices launch without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and the activity is started normally.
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
}
