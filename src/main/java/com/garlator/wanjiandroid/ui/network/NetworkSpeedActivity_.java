/*
 * onCreate installs this activity's notifier and registers itself while the parent's onCreate
 * runs, then sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged to bind the views, wire the action button and call initViews. The five measurement
 * callbacks run the parent's code later on the main thread. uploadScore runs the parent's upload
 * as a background task.
 */
package com.garlator.wanjiandroid.ui.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.request.response.BaseResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and runs the annotated methods on their threads. The measuring
 * thread reports from its own threads, so every report is posted to the main looper.
 */
public final class NetworkSpeedActivity_
        extends NetworkSpeedActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that collects the listeners registered during onCreate, this activity
     * among them.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper rather than the creating thread, so posts land on the UI thread
     * whoever calls.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static NetworkSpeedActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new NetworkSpeedActivity_$IntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout; only actionButton is checked
        // before use.
        needleView = (ImageView) hasViews.findViewById(R.id.needleView);
        gaugeView = (ImageView) hasViews.findViewById(R.id.gaugeView);
        speedText = (TextView) hasViews.findViewById(R.id.speedText);
        rankText = (TextView) hasViews.findViewById(R.id.rankText);
        minSpeedText = (TextView) hasViews.findViewById(R.id.minSpeedText);
        maxSpeedText = (TextView) hasViews.findViewById(R.id.maxSpeedText);
        averageSpeedText = (TextView) hasViews.findViewById(R.id.averageSpeedText);
        networkTypeText = (TextView) hasViews.findViewById(R.id.networkTypeText);
        actionButton = (TextView) hasViews.findViewById(R.id.actionButton);
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NetworkSpeedActivity_.this.onMeasureButtonClick();
                }
            });
        }
        // Runs after every field is assigned, so initViews may use all of them.
        initViews();
    }

    @Override
    public final void onMeasureDone(final float score) {
        // The arguments are final copies. The parent method runs after this call returns, and
        // posts made from one thread run in the order they were made.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Calling super avoids re-entering this override, which would post again without
                // end.
                NetworkSpeedActivity_.super.onMeasureDone(score);
            }
        });
    }

    @Override
    public final void onSpeedSample(final int speed, final boolean sampled) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                NetworkSpeedActivity_.super.onSpeedSample(speed, sampled);
            }
        });
    }

    @Override
    public final void showRank(final BaseResponse result) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                NetworkSpeedActivity_.super.showRank(result);
            }
        });
    }

    @Override
    public final void onMeasureCancelled() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                NetworkSpeedActivity_.super.onMeasureCancelled();
            }
        });
    }

    @Override
    public final void onMeasureFailed() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                NetworkSpeedActivity_.super.onMeasureFailed();
            }
        });
    }

    @Override
    public final void uploadScore(final int score) {
        // Any Throwable is passed to the default uncaught handler rather than lost on the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    NetworkSpeedActivity_.super.uploadScore(score);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps the shared current notifier for this one and keeps the old one, so listeners
        // registered during super.onCreate come here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so later registrations elsewhere are not sent to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so injection is done before initViews reads networkHelper.
        setContentView(R.layout.activity_network_speed_main);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies, so the views bind whichever way the content is set.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
