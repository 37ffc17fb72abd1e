/*
 * A two-image rocket that flips between a resting and a running picture with 3D rotations about
 * its centre. Each half-flip is one Rotate3dAnimation, and its end callback posts run again while
 * rotation is positive. Starting from rotation 0 or below therefore gives two halves: the outgoing
 * image turns from 0 to 90 degrees, then the other turns from -90 back to 0. reverse picks which
 * image goes out first. paused blocks run entirely, and stop clears both animations and restores
 * the resting image.
 */
package com.garlator.wanjiandroid.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.main_accelerate_rocket_view)
public class Rocket3dView
        extends LinearLayout
        implements Animation.AnimationListener,
                   Runnable {
    public static final int FLIP_ANGLE = 90;
    public static final int ANIM_DURATION = 500;
    @ViewById
    ImageView normalView;

    @ViewById
    ImageView runningView;

    /**
     * Rotation pivot, set to half the view size in onSizeChanged; a 120 by 81 px view gives 60 and
     * 40 after integer division. Zero until the first size change.
     */
    private int centerX;
    private int centerY;

    /**
     * Holds 90 after the first half has started, -90 after the second, and 0 before any start or
     * after stop.
     */
    private int rotation;
    private ImageView currentView;
    private Rotate3dAnimation animation;
    private boolean paused;
    private boolean reverse = false;

    public Rocket3dView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startRotation(float fromDe, float toDe) {
        // Create the animation
        animation = new Rotate3dAnimation(fromDe, toDe, centerX, centerY);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(this);
    }

    @AfterViews
    private void hideRunningView() {
        runningView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before the first start, since rotation is still 0. Setting paused here means a
     * later start(false) leaves the rocket still; only start(true) clears it.
     */
    public final void stop() {
        if (currentView != null && rotation != 0) {
            rotation = 0;
            runningView.clearAnimation();
            normalView.clearAnimation();
            paused = true;
            runningView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
        }
    }

    public final void start(boolean bReverse) {
        reverse = bReverse;
        if (reverse) {
            paused = false;
        }
        post(this);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the first half ends with rotation at 90, so exactly one more step is posted and the
        // chain stops after the second half.
        if (rotation > 0) {
            post(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void run() {
        if (!paused) {
            if (reverse) {
                if (rotation <= 0) {
                    runningView.setVisibility(View.GONE);
                    rotation = FLIP_ANGLE;
                    currentView = normalView;
                    startRotation(0, rotation);
                } else if (rotation > 0) {
                    normalView.setVisibility(View.GONE);
                    rotation = -90;
                    currentView = runningView;
                    startRotation(rotation, 0);
                }
            } else {
                if (rotation <= 0) {
                    normalView.setVisibility(View.GONE);
                    rotation = FLIP_ANGLE;
                    currentView = runningView;
                    startRotation(0, rotation);
                } else if (rotation > 0) {
                    runningView.setVisibility(View.GONE);
                    rotation = -90;
                    currentView = normalView;
                    startRotation(rotation, 0);
                }
            }
            currentView.setVisibility(View.VISIBLE);
            currentView.startAnimation(animation);
        }
    }
}
