/*
 * Starts and finishes activities with a chosen window transition, using two mechanisms. One passes
 * an options bundle from ActivityOptionsCompat into an ActivityCompat start call. The other calls
 * overridePendingTransition right after startActivity or finish, so the animation applies to that
 * transition. Start methods that expect a result use the fixed request code 100, so the caller's
 * onActivityResult must check for that value.
 */
package com.garlator.wanjiandroid.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.asdj.afjiasdf.R;

public class ActivityHelper {
    /**
     * Scales the new activity up from a zero-sized rectangle. Its start offset relative to
     * fromView is taken from fromView's getX() and getY().
     */
    private static void startActivityWithScaleUp(Activity activityContext, Intent intent, View fromView) {
        ActivityCompat.startActivity(activityContext, intent,
                ActivityOptionsCompat.makeScaleUpAnimation(fromView,
                        (int) fromView.getX(),
                        (int) fromView.getY(),
                        0, 0).toBundle());
    }

    /**
     * Uses the same scale-up start as startActivityWithScaleUp, but the started activity reports
     * its result back to activityContext under requestCode.
     */
    private static void startActivityForResultWithScaleUp(Activity activityContext, Intent intent, View fromView, int requestCode) {
        ActivityCompat.startActivityForResult(activityContext, intent, requestCode,
                ActivityOptionsCompat.makeScaleUpAnimation(fromView,
                        (int) fromView.getX(),
                        (int) fromView.getY(),
                        0, 0).toBundle());
    }

    /**
     * Finish comes first so that the following overridePendingTransition applies to this close.
     * The revealed activity gets no enter animation (0), and the closing one gets base_scale_out.
     */
    public static void finishWithScaleOut(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.base_scale_out);
    }

    /**
     * Resource id 0 for both enter and exit asks for no animation, which suppresses the default
     * transition.
     */
    public static void startActivityWithoutAnimation(Activity activity, Intent intent) {
        ActivityCompat.startActivity(
                activity,
                intent,
                ActivityOptionsCompat.makeCustomAnimation(activity, 0, 0).toBundle());
    }

    /**
     * The incoming activity slides in from the right while the outgoing one slides left. This must
     * be called right after startActivity or finish to affect that transition.
     */
    private static void applySlideInRightAnimation(Activity activity) {
        activity.overridePendingTransition(
                R.anim.base_slide_in_right,
                R.anim.base_slide_out_left);
    }

    public static void startActivityWithSlideRight(Activity activity, Intent intent) {
        activity.startActivity(intent);
        applySlideInRightAnimation(activity);
    }

    /**
     * Mirrors applySlideInRightAnimation. finishWithSlideLeftAnimation also uses it, so the screen
     * underneath returns from the left while the closing one slides out to the right.
     */
    private static void applySlideInLeftAnimation(Activity activity) {
        activity.overridePendingTransition(
                R.anim.base_slide_in_left,
                R.anim.base_slide_out_right);
    }

    private static void startActivityWithSlideLeft(Activity activity, Intent intent) {
        activity.startActivity(intent);
        applySlideInLeftAnimation(activity);
    }

    /**
     * The request code is fixed at 100. The new screen enters from the bottom while the current
     * one leaves toward the top.
     */
    public static void startActivityForResultWithSlideUp(Activity activity, Intent intent) {
        ActivityCompat.startActivityForResult(
                activity,
                intent,
                100,
                ActivityOptionsCompat.makeCustomAnimation(activity,
                        R.anim.base_slide_in_bottom,
                        R.anim.base_slide_out_top).toBundle());
    }

    public static void startActivityWithFadeOutAnimation(Activity activity, Intent intent) {
        activity.startActivity(intent);
        applyFadeAnimation(activity);
    }

    private static void applyFadeAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.base_fade_in, R.anim.base_fade_out);
    }

    /**
     * Plain finish, with whatever default transition the platform applies.
     */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    private static void finishWithFadeAnimation(Activity activity) {
        activity.finish();
        applyFadeAnimation(activity);
    }

    private static void finishWithSlideLeftAnimation(Activity activity) {
        activity.finish();
        applySlideInLeftAnimation(activity);
    }

    public static void startActivityForResultWithSlideRight(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 100);
        applySlideInRightAnimation(activity);
    }

    /**
     * Only an enter animation is given; exit resource 0 gives the current activity no animation of
     * its own.
     */
    public static void startActivityWithScaleIn(Activity activityContext, Intent intent) {
        ActivityCompat.startActivity(activityContext, intent,
                ActivityOptionsCompat.makeCustomAnimation(activityContext,
                        R.anim.base_scale_in, 0).toBundle());
    }
}
