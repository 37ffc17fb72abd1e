/*
 * Wires MainActivity to its layout and threads. onCreate sets up prefs and a view-change notifier
 * around super.onCreate, where injection happens, then sets the layout. Each setContentView call
 * fires onViewChanged, which binds views by id, attaches click listeners and runs the same setup
 * as initViews. The bus handlers and startDialogPop are overridden to post onto a main-looper
 * handler. The runnables call back through the super-prefixed methods, so the MainActivity bodies
 * run once on the main thread.
 */
package com.garlator.wanjiandroid.ui.main;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;
import com.squareup.otto.Subscribe;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.DialogPopEvent;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.services.WJService_;
import com.garlator.wanjiandroid.services.WJService_$IntentBuilder_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {


    /**
     * Holds the listeners registered while it is the current notifier and fires them each time the
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Tied to the main looper, so posted runnables run on the UI thread whatever thread the bus
     * delivered on.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static MainActivity_$IntentBuilder_ intent(Context context) {
        return new MainActivity_$IntentBuilder_(context);
    }

    private static MainActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_$IntentBuilder_(fragment);
    }

    private static MainActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_$IntentBuilder_(supportFragment);
    }

    private void init_() {
        // prefs must exist before onViewChanged reads isSettingTraffic.
        prefs = new OtherPref_(this);
        // Registers with whichever notifier is current; onCreate makes that onViewChangedNotifier_
        // for this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    public final void onViewChanged(HasViews view) {
        ivSetting = ((ImageView) view.findViewById(R.id.ivSetting));
        netMeasureButton = ((MainBtnView) view.findViewById(R.id.btnNetMeasure));
        accelerateView = ((MainAccelerateView) view.findViewById(R.id.accelerateView));
        contentLayout = ((LinearLayout) view.findViewById(R.id.llContent));
        llTipLayout = ((LinearLayout) view.findViewById(R.id.llTipLayout));
        // Click listeners are attached only to views found in the current content view.
        if (llTipLayout != null) {
            llTipLayout.setOnClickListener(new ViewClickListener(this));
        }
        if (ivSetting != null) {
            ivSetting.setOnClickListener(new ViewClickListener(this));
        }
        // Same status-bar padding, memory-based color and permission request as setupStatusBar and
        // requestPhonePermission in MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    contentLayout.setPadding(0, statusBarHeight, 0, 0);
                }
            } catch (Exception e) {
            }
        }
        if (accelerateView.getMemoryUsagePercent() >= 80) {
            contentLayout.setBackgroundResource(R.color.baseOrange);
        } else {
            contentLayout.setBackgroundResource(R.color.colorPrimary);
        }
        accelerateView.setBackgroundView(contentLayout);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != (PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_REQUEST_CODE);
        }
        WJService_$IntentBuilder_ infoCollectBuilder = WJService_.intent(this);
        infoCollectBuilder.action("actionInfoCollect");
        infoCollectBuilder.start();
        WJService_.intent(this).actionCronGlobalConfig().start();
        WJService_$IntentBuilder_ whiteListBuilder = WJService_.intent(this);
        whiteListBuilder.action("actionUpdateKillAppWhiteList");
        whiteListBuilder.start();
        if (((Boolean) prefs.isSettingTraffic().get()).booleanValue()) {
            startService(new Intent(this, TrafficMonitorService_.class));
        }
        // Goes through the override below, so the pop request is posted with the one-second delay.
        startDialogPop();
    }

    @Override
    @Subscribe
    public final void appUpdateEvent(AppUpdateEvent event) {
        // Otto delivers on the posting thread, so the event is moved onto the main thread before
        // any dialog is built.
        handler_.post(new AppUpdateEventRunnable(this, event));
    }

    @Override
    public final void startDialogPop() {
        // Its 1000 ms matches the delay on MainActivity's UI-thread annotation.
        handler_.postDelayed(new StartDialogPopRunnable(this), 1000L);
    }

    @Override
    @Subscribe
    public final void dialogPopEvent(DialogPopEvent event) {
        handler_.post(new DialogPopEventRunnable(this, event));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate, so the listener lands in this
        // activity's notifier. Restoring the previous notifier then keeps later registrations from
        // reaching it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate has injected the fields, and the override below then fires
        // onViewChanged.
        setContentView(R.layout.activity_main);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a second call reruns the whole onViewChanged setup, service
        // starts included.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5, which predates back-key dispatch. A zero repeat count keeps a held key
        // from firing repeatedly.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        // super.onKeyDown still runs after onBackPressed, so on those old versions both handle the
        // key.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These three reach MainActivity's bodies, which the overrides in this class otherwise send
     * through the handler.
     */
    void superStartDialogPop() {
        super.startDialogPop();
    }

    void superAppUpdateEvent(AppUpdateEvent event) {
        super.appUpdateEvent(event);
    }

    void superDialogPopEvent(DialogPopEvent event) {
        super.dialogPopEvent(event);
    }

    /**
     * Forwards clicks to onViewClicked, which dispatches on the view id, so the tip layout and the
     * settings icon share it.
     */
    static class ViewClickListener implements View.OnClickListener {

        final MainActivity_ activity;

        ViewClickListener(MainActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onViewClicked(view);
        }
    }

    /**
     * Runs on the main thread and goes through superAppUpdateEvent, so it does not post again.
     */
    static class AppUpdateEventRunnable implements Runnable {
        final MainActivity_ activity;
        final AppUpdateEvent event;

        AppUpdateEventRunnable(MainActivity_ activity, AppUpdateEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void run() {
            activity.superAppUpdateEvent(event);
        }
    }

    /**
     * Runs on the main thread and goes through superDialogPopEvent, so it does not post again.
     */
    static class DialogPopEventRunnable implements Runnable {

        final MainActivity_ activity;
        final DialogPopEvent event;

        DialogPopEventRunnable(MainActivity_ activity, DialogPopEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void run() {
            activity.superDialogPopEvent(event);
        }
    }

    /**
     * Runs after the delay and goes through superStartDialogPop, so it does not post again.
     */
    static class StartDialogPopRunnable implements Runnable {
        final MainActivity_ activity;

        StartDialogPopRunnable(MainActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.superStartDialogPop();
        }
    }
}
