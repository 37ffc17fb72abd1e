/*
 * Shows the user's mobile-data plan: it reads total and used traffic and the cycle start day from
 * preferences, works out remaining traffic, days left and a per-day allowance, and posts them to
 * TrafficUiUpdater on the UI thread. When the device reports mobile byte counts, onStart starts
 * and binds TrafficMonitorService and schedules a task that recomputes the stats every ten
 * seconds. onStop cancels that task, and onDestroy cancels the timer and unbinds. Tapping an item
 * view opens a setting screen, and a matching result refreshes the stats and the bound service's
 * notification. The annotated fields are filled by the TrafficMainActivity_ subclass.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.base.ActivityHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.components.stat.UmEvent;
import com.garlator.wanjiandroid.components.stat.UmengHelper;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.TrafficMonitorService;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_traffic_main)
public class TrafficMainActivity extends BaseActivity implements ServiceConnection {
    @Pref
    OtherPref_ prefs;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TrafficMainItemView totalTrafficView, usedTrafficView, intervalDayView, suggestTrafficView;
    @ViewById
    TrafficMainCircleView circleView;
    @ViewById
    TextView remainTrafficText, remainTipText;
    @ViewById(R.id.llContent)
    LinearLayout contentLayout;

    /**
     * The one scheduled refresh task; restartTimer replaces it and onStop cancels it.
     */
    private MyTimerTask timerTask;
    /**
     * Set on the background thread by startMonitoring; it gates both the timer and the unbind in
     * onDestroy, since the service is bound only when this is true.
     */
    private boolean trafficAvailable = false;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private TrafficMonitorService monitorService;
    /**
     * A single timer thread for the whole activity; after onDestroy cancels it, no task can run on
     * it again.
     */
    private Timer timer = new Timer();
    /**
     * Rounds to two decimals, e.g. 3.14159 becomes "3.14"; String.format uses the default locale,
     * so the decimal separator can be a comma.
     */
    public static String formatTraffic(double traffic) {
        return String.format("%.2f", traffic);
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                int height = getResources().getDimensionPixelSize(resId);
                contentLayout.setPadding(0, height + 0, 0, 0);
            }
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.traffic_main_title);
    }

    /**
     * Synchronized because both the timer thread and the UI thread (initViews, onActivityResult)
     * call it. Traffic values are stored as strings, so a non-numeric stored value throws
     * NumberFormatException here.
     */
    final synchronized void updateTrafficStats() {
        double total = Double.parseDouble(prefs.totalTraffic().get());
        double used = Double.parseDouble(prefs.usedTraffic().get());
        double remain = total - used;

        int dayInterval = getDaysLeft();

        // E.g. 3000 remaining over 30 days gives 100 per day.
        double perDayRemain = remain / dayInterval;


        // Views may only be touched on the UI thread, and this often runs on the timer thread.
        runOnUiThread(new TrafficUiUpdater(this, used, total, dayInterval, remain, perDayRemain));

    }

    // Days until the traffic cycle restarts on the configured start day
    private int getDaysLeft() {
        int startDay = prefs.startDayTraffic().get();
        int curMonthTotal = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        int dayInterval = 0;
        // Same day means a full cycle starts today; the zero is replaced below by the length of
        // the coming cycle.
        if (startDay == today) {
            dayInterval = 0;
        } else if (startDay > today) {
            // A start day beyond this month's length counts as the month's last day, e.g. 31 in a
            // 30-day month becomes 30.
            if (startDay > curMonthTotal) {
                startDay = curMonthTotal;
            }

            dayInterval = startDay - today;
        } else if (startDay < today) {
            // Wraps into next month, e.g. start day 5, today 20, 31-day month: 31 - 20 + 5 = 16.
            dayInterval = curMonthTotal - today + startDay;
        }

        // Also reached after the clamp above, e.g. start day 31 on the 30th of a 30-day month
        // clamps to 30, giving 0. With a 31-day next month the result is 30 - 30 + 30 = 30.
        if (dayInterval == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 1);
            int nextMonthTotal = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            if (startDay > nextMonthTotal) {
                startDay = nextMonthTotal;
            }

            dayInterval = curMonthTotal - today + startDay;
        }
        return dayInterval;
    }

    private void restartTimer() {
        if (!trafficAvailable) {
            return;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MyTimerTask(this);
        // First run after one second, then every ten seconds.
        timer.schedule(timerTask, 1000, 10000);
    }

    @AfterViews
    final void initViews() {
        setSupportActionBar(toolbar);

        // The translucent status bar draws content underneath it, so the content is padded down by
        // the system's status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                int height = getResources().getDimensionPixelSize(resId);
                contentLayout.setPadding(0, height + 0, 0, 0);
            }

        }

        updateTrafficStats();

    }

    /**
     * The generated subclass runs this on a background executor, not the UI thread.
     */
    @Background
    void startMonitoring() {
        // TrafficStats returns -1 when mobile byte counts are unsupported; then no service and no
        // timer are started.
        if (TrafficStats.getMobileRxBytes() == -1) {
            return;
        }

        trafficAvailable = true;

        Intent serviceIntent = new Intent(this, TrafficMonitorService_.class);
        this.startService(serviceIntent);
        // Started as well as bound, so the service can outlive this binding.
        this.bindService(serviceIntent, this, 1);

        restartTimer();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers a refresh.
        if (requestCode == 100 && resultCode == 102) {
            updateTrafficStats();
            // The notification is refreshed only while the service is bound.
            if (trafficAvailable && monitorService != null) {
                monitorService.refreshNotification();
            }
        }
    }

    @Click({R.id.totalTrafficView, R.id.usedTrafficView, R.id.intervalDayView, R.id.suggestTrafficView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.totalTrafficView:
                UmengHelper.trackEventSafely(this, UmEvent.FLOW_PACKAGE);
                Intent totalIntent = new Intent(this, TrafficTotalSettingActivity_.class);
                totalIntent.putExtra(TrafficConstan.KEY_START_ACTIVITY, TrafficConstan.REQUEST_SETTING);
                ActivityHelper.startActivityForResultWithSlideUp(this, totalIntent);
                break;
            case R.id.usedTrafficView:
                UmengHelper.trackEventSafely(this, UmEvent.FLOW_USED);
                Intent usedIntent = new Intent(this, TrafficUsedSettingActivity_.class);
                usedIntent.putExtra(TrafficConstan.KEY_START_ACTIVITY, TrafficConstan.REQUEST_SETTING);
                ActivityHelper.startActivityForResultWithSlideUp(this, usedIntent);
                break;
            case R.id.suggestTrafficView:
            // Both items open the day setting screen and differ only in the tracked event.
            case R.id.intervalDayView:
                if (view.getId() == R.id.intervalDayView) {
                    UmengHelper.trackEventSafely(this, UmEvent.FLOW_OVERAGE);

                } else {
                    UmengHelper.trackEventSafely(this, UmEvent.FLOW_AVERAGE);
                }
                Intent dayIntent = new Intent(this, TrafficDaySettingActivity_.class);
                dayIntent.putExtra(TrafficConstan.KEY_START_ACTIVITY, TrafficConstan.REQUEST_SETTING);
                ActivityHelper.startActivityForResultWithSlideUp(this, dayIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Unbinds only when startMonitoring has bound.
        if (trafficAvailable) {
            unbindService(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be TrafficMonitorService.MyBinder, or this cast throws.
        monitorService = ((TrafficMonitorService.MyBinder) iBinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        monitorService = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the timer is rescheduled each time the activity becomes visible
        // again.
        startMonitoring();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops periodic refreshes while hidden; the timer thread itself stays alive until
        // onDestroy.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Runs on the timer thread and only forwards to updateTrafficStats, which posts the view work
     * to the UI thread.
     */
    static class MyTimerTask extends TimerTask {
        final TrafficMainActivity activity;

        MyTimerTask(TrafficMainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.updateTrafficStats();
        }
    }
}
