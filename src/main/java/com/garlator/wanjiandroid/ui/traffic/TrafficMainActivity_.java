/*
 * Subclass that wires up TrafficMainActivity. During onCreate it creates the preference wrapper
 * and registers itself on its own view-changed notifier. Each setContentView then fires that
 * notifier, and onViewChanged looks up every view by id, routes the four item views' clicks to
 * onClick, and finally calls initViews. startMonitoring is overridden to run the parent's body on
 * BackgroundExecutor. The annotated fields are set only here, so the activity must be launched as
 * this class, for example through intentBuilder.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficMainActivity_ extends TrafficMainActivity implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier, so only this activity's onViewChanged runs when its content view
     * changes.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private static TrafficMainActivity_$IntentBuilder_ intentBuilderForFragment(Fragment fragment) {
        return new TrafficMainActivity_$IntentBuilder_(fragment);
    }

    /**
     * Entry point for launching this screen from any Context.
     */
    public static TrafficMainActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new TrafficMainActivity_$IntentBuilder_(context);
    }

    private static TrafficMainActivity_$IntentBuilder_ intentBuilderForSupportFragment(android.support.v4.app.Fragment fragment) {
        return new TrafficMainActivity_$IntentBuilder_(fragment);
    }

    private void init_() {
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Some ids differ from the field names: remainTipText comes from tvRemainTip,
     * remainTrafficText from tvRemainTraffic and contentLayout from llContent.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        this.totalTrafficView = ((TrafficMainItemView) hasViews.findViewById(R.id.totalTrafficView));
        this.remainTipText = ((TextView) hasViews.findViewById(R.id.tvRemainTip));
        this.circleView = ((TrafficMainCircleView) hasViews.findViewById(R.id.circleView));
        this.usedTrafficView = ((TrafficMainItemView) hasViews.findViewById(R.id.usedTrafficView));
        this.remainTrafficText = ((TextView) hasViews.findViewById(R.id.tvRemainTraffic));
        this.intervalDayView = ((TrafficMainItemView) hasViews.findViewById(R.id.intervalDayView));
        this.contentLayout = (LinearLayout)hasViews.findViewById(R.id.llContent);
        this.suggestTrafficView = ((TrafficMainItemView) hasViews.findViewById(R.id.suggestTrafficView));
        // A missing item view in the layout gets no click listener instead of throwing.
        if (this.totalTrafficView != null) {
            this.totalTrafficView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TrafficMainActivity_.this.onClick(view);
                }
            });
        }
        if (this.usedTrafficView != null) {
            this.usedTrafficView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TrafficMainActivity_.this.onClick(view);
                }
            });
        }
        if (this.intervalDayView != null) {
            this.intervalDayView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TrafficMainActivity_.this.onClick(view);
                }
            });
        }
        if (this.suggestTrafficView != null) {
            this.suggestTrafficView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TrafficMainActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so initViews sees every field bound.
        initViews();
    }

    @Override
    public final void startMonitoring() {
        // Queues the parent's startMonitoring body for a background thread and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public final void execute() {
                try {
                    TrafficMainActivity_.super.startMonitoring();
                    return;
                } catch (Throwable e) {
                    // Hands a throwable to the default uncaught-exception handler instead of
                    // dropping it silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below lands on it, and restores
        // the previous one once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        prefs = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_traffic_main);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Emulates back-key handling only on SDK levels below Eclair; on newer ones this just
        // forwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView overload notifies, so views are re-bound whenever the content is
     * replaced.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }


}
