/*
 * Subclass of DeviceMainActivity that wires up its view binding and threading. onCreate runs the
 * parent's creation under a private notifier. setContentView then fires onViewChanged, which binds
 * the list and progress bar and starts loadDeviceInfo. loadDeviceInfo runs the parent body on a
 * background executor, and showDeviceList posts the parent body to the main thread.
 */
package com.garlator.wanjiandroid.ui.device;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.asdj.afjiasdf.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceMainActivity_
        extends DeviceMainActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so showDeviceList runs on the UI thread whatever thread calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("deprecation")
    private static DeviceMainActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new DeviceMainActivity_$IntentBuilder_(fragment);
    }

    public static DeviceMainActivity_$IntentBuilder_ intent(Context context) {
        return new DeviceMainActivity_$IntentBuilder_(context);
    }

    private static DeviceMainActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new DeviceMainActivity_$IntentBuilder_(fragment);
    }

    private void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set; both ids must be present in
        // activity_device_main.
        contentList = (ExpandableListView) hasViews.findViewById(R.id.epContent);
        loadingBar = (ProgressBar) hasViews.findViewById(R.id.pbLoading);
        loadDeviceInfo();
    }

    @Override
    public final void showDeviceList() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                DeviceMainActivity_.super.showDeviceList();
            }
        });
    }

    @Override
    public final void loadDeviceInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    DeviceMainActivity_.super.loadDeviceInfo();
                } catch (Throwable e) {
                    // Forwards any failure to the default uncaught handler, so a background error
                    // is treated as an uncaught exception rather than lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around super.onCreate and the previous one restored before
        // setContentView, so the listener registered here belongs to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which reaches onViewChanged and starts the
        // data load after injection in super.onCreate has finished.
        setContentView(R.layout.activity_device_main);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key is turned into onBackPressed; the event still goes on to the
        // parent handler.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView overload notifies listeners, so views are rebound and the load
        // restarts after any layout change.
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
