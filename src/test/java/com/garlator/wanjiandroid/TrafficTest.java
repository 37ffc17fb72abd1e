/*
 * Tests the mobile-data plan screens and the monitor service against fake byte counters. plan()
 * writes a plan straight into the preferences, and startService() creates a monitor whose
 * controller is kept so tearDown() can destroy it. The tests then read the outcome from the
 * preferences and the posted notifications: id 4 is the ongoing remaining-traffic notice, 10 is
 * the usage warning and 101 is the billing-day reset request. Several tests sleep in real time
 * because the running monitor takes its readings on its own schedule.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.TrafficMonitorService;
import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficConstan;
import com.garlator.wanjiandroid.ui.traffic.TrafficDaySettingActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficTotalSettingActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficUsedSettingActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class TrafficTest extends AppTestBase {
    /**
     * Bytes per megabyte. Counter values and stored byte totals are in bytes, while plan strings
     * are in MB.
     */
    private static final int MB = 1024 * 1024;
    private OtherPref_ prefs;
    /**
     * Every monitor created by a test, kept so tearDown() can stop each one and none keeps
     * counting into a later test.
     */
    private final List<ServiceController<TrafficMonitorService_>> services = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh preferences accessor on the test's app for each test.
        prefs = new OtherPref_(app);
    }

    @After
    public void tearDown() {
        for (ServiceController<TrafficMonitorService_> service : services) {
            service.destroy();
        }
        // The counter values are static on ShadowTrafficStats, so they would otherwise carry into
        // the next test.
        ShadowTrafficStats.restoreDefaults();
    }

    /**
     * Stores a complete plan as the setup screens would: total and used in MB as strings, the
     * billing start day as a day of month, and the flag saying a plan exists.
     */
    private void plan(String total, String used, int startDay) {
        prefs.edit().isSettingTraffic().put(true).apply();
        prefs.edit().totalTraffic().put(total).apply();
        prefs.edit().usedTraffic().put(used).apply();
        prefs.edit().startDayTraffic().put(startDay).apply();
    }

    /**
     * Day of month after moving offsetDays from today; it wraps across months, so on the 30th of a
     * 31-day month dayOf(3) gives 2.
     */
    private static int dayOf(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offsetDays);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Epoch millis for the current time of day, the given number of days back.
     */
    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return calendar.getTimeInMillis();
    }

    /**
     * Only create() is run, and the tests rely on the monitor's first reading and its
     * notifications having happened by the time it returns.
     */
    private TrafficMonitorService_ startService() {
        ServiceController<TrafficMonitorService_> controller = Robolectric.buildService(TrafficMonitorService_.class).create();
        services.add(controller);
        return controller.get();
    }

    /**
     * Returns null when no notification with that id is currently posted, which the tests use to
     * prove a warning was not sent.
     */
    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /**
     * Inflates the ongoing notification's RemoteViews into a throwaway parent and reads its
     * remaining-traffic text.
     */
    private String ongoingText() {
        FrameLayout parent = new FrameLayout(app);
        return ((TextView) notification(4).contentView.apply(app, parent).findViewById(R.id.tvRemainTraffic))
                .getText().toString();
    }

    /**
     * Each row on the traffic screen is a compound view; its value sits in the child tvContent.
     */
    private static String text(TrafficMainActivity_ activity, int itemId) {
        return ((TextView) activity.findViewById(itemId).findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void setupStoresThePlanAndOpensTheTrafficScreen() {
        TrafficTotalSettingActivity_ total = Robolectric.buildActivity(TrafficTotalSettingActivity_.class).setup().get();
        EditText totalInput = (EditText) total.findViewById(R.id.eTTotalTraffic);
        // An empty total is rejected with the warning toast; so is "0" after the toast log is
        // reset, which proves the second toast is new.
        total.findViewById(R.id.btnNext).performClick();
        assertEquals(app.getString(R.string.traffic_total_setting_warn), ShadowToast.getTextOfLatestToast());
        totalInput.setText("0");
        ShadowToast.reset();
        total.findViewById(R.id.btnNext).performClick();
        assertEquals(app.getString(R.string.traffic_total_setting_warn), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(total).getNextStartedActivity());
        // A valid total only moves on to the used-traffic step: the plan flag stays false until
        // that step finishes.
        totalInput.setText("1024");
        total.findViewById(R.id.btnNext).performClick();
        assertEquals(TrafficUsedSettingActivity_.class.getName(),
                shadowOf(total).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.isSettingTraffic().get());

        TrafficUsedSettingActivity_ used = Robolectric.buildActivity(TrafficUsedSettingActivity_.class).setup().get();
        ((EditText) used.findViewById(R.id.eTTotalTraffic)).setText("100.5");
        // Finishing the second step saves both values and sets the flag. It also opens the traffic
        // screen, sets result code 404 and finishes.
        used.findViewById(R.id.btnFinish).performClick();
        assertEquals("1024", prefs.totalTraffic().get());
        assertEquals("100.5", prefs.usedTraffic().get());
        assertTrue(prefs.isSettingTraffic().get());
        assertEquals(TrafficMainActivity_.class.getName(), shadowOf(used).getNextStartedActivity().getComponent().getClassName());
        assertEquals(404, shadowOf(used).getResultCode());
        assertTrue(used.isFinishing());
    }

    @Test
    public void usedInputKeepsFiveWholeDigitsAndTwoDecimals() {
        EditText input = (EditText) Robolectric.buildActivity(TrafficUsedSettingActivity_.class).setup().get()
                .findViewById(R.id.eTTotalTraffic);
        String[][] cases = {{"05", "5"}, {"0.5", "0.5"}, {"1.234", "1.23"}, {"123456", "12345"}, {"123456.7", "12345.7"}};
        for (String[] shaped : cases) {
            input.setText(shaped[0]);
            assertEquals(shaped[1], input.getText().toString());
        }
    }

    @Test
    public void trafficScreenShowsPlanUsageDaysLeftAndRemaining() {
        int daysLeft = 3;
        // A start day three days ahead gives 3 days left. With 1000 - 850 = 150 MB remaining, the
        // suggestion is 150 / 3 = 50.00 MB a day, formatted with the default locale the same way
        // the screen does.
        plan("1000", "850", dayOf(daysLeft));
        TrafficMainActivity_ activity = Robolectric.buildActivity(TrafficMainActivity_.class).setup().get();
        idle();
        assertEquals("1000", text(activity, R.id.totalTrafficView));
        assertEquals("850", text(activity, R.id.usedTrafficView));
        assertEquals(daysLeft + "天", text(activity, R.id.intervalDayView));
        assertEquals(String.format("%.2f", 150.0 / daysLeft), text(activity, R.id.suggestTrafficView));
        assertEquals("150.00", ((TextView) activity.findViewById(R.id.tvRemainTraffic)).getText().toString());
        assertEquals(app.getString(R.string.traffic_main_remain_traffic), ((TextView) activity.findViewById(R.id.tvRemainTip)).getText().toString());
        assertEquals(app.getResources().getColor(R.color.baseOrange),
                ((ColorDrawable) activity.findViewById(R.id.llContent).getBackground()).getColor());

        // Tapping the total row opens the total setting screen with start-activity extra 200.
        activity.findViewById(R.id.totalTrafficView).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficTotalSettingActivity_.class.getName(), edit.getComponent().getClassName());
        assertEquals(200, edit.getIntExtra(TrafficConstan.KEY_START_ACTIVITY, 0));
        // Raising used above the total before delivering result 102 makes the screen reload: 1100
        // - 1000 = 100.00 shown with the exceeded tip and no daily suggestion.
        prefs.edit().usedTraffic().put("1100").apply();
        shadowOf(activity).receiveResult(edit, 102, null);
        idle();
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.tvRemainTraffic)).getText().toString());
        assertEquals(app.getString(R.string.traffic_main_exceed_traffic), ((TextView) activity.findViewById(R.id.tvRemainTip)).getText().toString());
        assertEquals("", text(activity, R.id.suggestTrafficView));
    }

    @Test
    public void billingDayMustBeFromOneToThirtyOne() {
        TrafficDaySettingActivity_ activity = Robolectric.buildActivity(TrafficDaySettingActivity_.class).setup().get();
        EditText day = (EditText) activity.findViewById(R.id.eTDay);
        // Empty input and out-of-range days each get their own warning toast, and the screen stays
        // open; 0 and 32 are the first values outside 1 to 31.
        day.setText("");
        activity.findViewById(R.id.btnFinish).performClick();
        assertEquals(app.getString(R.string.traffic_day_setting_empty_warn), ShadowToast.getTextOfLatestToast());
        for (String wrong : new String[] {"0", "32"}) {
            day.setText(wrong);
            activity.findViewById(R.id.btnFinish).performClick();
            assertEquals(app.getString(R.string.traffic_day_setting_format_warn), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // A valid day is saved, and the screen finishes with RESULT_DAY_CHANGED.
        day.setText("15");
        activity.findViewById(R.id.btnFinish).performClick();
        assertEquals(15, prefs.startDayTraffic().get().intValue());
        assertEquals(TrafficConstan.RESULT_DAY_CHANGED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void monitorAddsMobileBytesAndWarnsOncePerBand() throws Exception {
        // The first reading only sets the 10 MB baseline, so nothing is counted yet and 100.00 MB
        // remains with 3 days left.
        plan("100", "0", dayOf(3));
        ShadowTrafficStats.setMobileRxBytes(10 * MB);
        ShadowTrafficStats.setMobileTxBytes(0);
        startService();
        assertEquals(10L * MB, prefs.recentTotalMobileBytes().get().longValue());
        assertEquals("剩余 100.00MB，距月结日还有 3 天", ongoingText());

        // From the 10 MB baseline, 90 MB received plus 5 MB sent is 95 MB, which adds 85 MB: 85%
        // of a 100 MB plan, a warning band, so notification 10 is posted.
        ShadowTrafficStats.setMobileRxBytes(90 * MB);
        ShadowTrafficStats.setMobileTxBytes(5 * MB);
        // Waits in real time for the running monitor's next reading.
        Thread.sleep(2500);
        assertEquals("85.00", prefs.usedTraffic().get());
        assertEquals(95L * MB, prefs.recentTotalMobileBytes().get().longValue());
        assertEquals("本月流量已用 85%，剩余 15.00MB", notification(10).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("剩余 15.00MB，距月结日还有 3 天", ongoingText());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10);
        startService();
        Thread.sleep(2500);
        assertNull(notification(10));

        // 96% is a higher band, so a warning posts again with 100 - 96 = 4.00 MB left.
        prefs.edit().usedTraffic().put("96").apply();
        startService();
        Thread.sleep(2500);
        assertEquals("本月流量已用 96%，剩余 4.00MB", notification(10).extras.getString(Notification.EXTRA_TEXT));
        // Reaching 100% switches the warning to the full-exceeded text.
        prefs.edit().usedTraffic().put("100").apply();
        startService();
        Thread.sleep(2500);
        assertEquals(app.getString(R.string.traffic_notification_push_warn_exceed_traffic_full),
                notification(10).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void counterBelowTheStoredOneAfterARebootCountsFromZero() {
        // The 30 MB counter is below the stored 200 MB, as after a reboot resets it, so the whole
        // 30 MB counts as new use: 10 + 30 = 40.00.
        plan("100", "10", dayOf(3));
        prefs.edit().recentTotalMobileBytes().put(200L * MB).apply();
        ShadowTrafficStats.setMobileRxBytes(30 * MB);
        ShadowTrafficStats.setMobileTxBytes(0);
        startService();
        assertEquals("40.00", prefs.usedTraffic().get());
        assertEquals(30L * MB, prefs.recentTotalMobileBytes().get().longValue());
    }

    @Test
    public void usageIsStoredWithADotInACommaLocaleAndReadBack() {
        Locale locale = Locale.getDefault();
        // Germany's locale uses a decimal comma; the previous default is restored in finally so
        // later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            plan("100", "10", dayOf(3));
            prefs.edit().recentTotalMobileBytes().put(200L * MB).apply();
            ShadowTrafficStats.setMobileRxBytes(30 * MB);
            startService();
            // The stored value keeps a dot, so it still parses; a second monitor reads it back and
            // shows 100 - 40 = 60 in the locale's form, 60,00.
            assertEquals("40.00", prefs.usedTraffic().get());
            startService();
            assertEquals("剩余 60,00MB，距月结日还有 3 天", ongoingText());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void destroyedMonitorStopsCounting() throws Exception {
        plan("100", "0", dayOf(3));
        ShadowTrafficStats.setMobileRxBytes(10 * MB);
        startService();
        // Removing the controller from the list stops tearDown() from destroying it a second time.
        services.remove(0).destroy();
        ShadowTrafficStats.setMobileRxBytes(20 * MB);
        // After the wait the rise to 20 MB must not have been counted, so used keeps the plan's
        // "0".
        Thread.sleep(1700);
        assertEquals("0", prefs.usedTraffic().get());
    }

    @Test
    public void billingDayPassedSinceTheLastRecordAsksForAResetThatThenHolds() {
        // The billing day was yesterday and the last record was two days ago, so a billing day
        // lies between them and the monitor asks for a reset.
        plan("100", "10", dayOf(-1));
        prefs.edit().updateRecordTime().put(daysAgo(2)).apply();
        startService();
        Notification reset = notification(101);
        // The reset notification must open the used-traffic step with the extra reset set to true.
        Intent open = shadowOf(reset.contentIntent).getSavedIntent();
        assertEquals(TrafficUsedSettingActivity_.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("reset", false));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(101);
        // Entering a new used value through that intent stores the record time as now, so the next
        // monitor sees no billing day passed and posts no reset.
        TrafficUsedSettingActivity_ used = Robolectric.buildActivity(TrafficUsedSettingActivity_.class, open).setup().get();
        ((EditText) used.findViewById(R.id.eTTotalTraffic)).setText("12");
        used.findViewById(R.id.btnFinish).performClick();
        startService();
        assertNull(notification(101));
        assertTrue(prefs.updateRecordTime().get() > daysAgo(1));
    }

    /**
     * The monitor's first tick sees yesterday as the previous tick's day: the cycle starts again.
     */
    @Test
    public void tickIntoTheBillingDayStartsANewCycle() throws Exception {
        // Used is above the plan, so the ongoing text shows 2079.20 - 2048 = 31.20 MB exceeded;
        // the 10 MB counter only sets the baseline.
        plan("2048", "2079.20", dayOf(0));
        prefs.edit().trafficExceed100Warn().put(true).apply();
        ShadowTrafficStats.setMobileRxBytes(10 * MB);
        ShadowTrafficStats.setMobileTxBytes(0);
        TrafficMonitorService service = startService();
        String days = String.valueOf(service.getDaysRemaining(false));
        assertEquals("已超出 31.20MB，距月结日还有 " + days + " 天", ongoingText());

        // The previous reading's date is set to yesterday through the monitor's private MyDate
        // field, so the next reading sees the day change onto today's billing day.
        Class<?> date = Class.forName(TrafficMonitorService.class.getName() + "$MyDate");
        ReflectionHelpers.setField(service, "lastDate", ReflectionHelpers.callConstructor(date,
                ClassParameter.from(TrafficMonitorService.class, service), ClassParameter.from(long.class, daysAgo(1))));
        Thread.sleep(1700);
        // The new cycle resets used to "0" and clears the over-100% warned flag, leaving the whole
        // 2048.00 MB.
        assertEquals("0", prefs.usedTraffic().get());
        assertFalse(prefs.trafficExceed100Warn().get());
        assertEquals("剩余 2048.00MB，距月结日还有 " + days + " 天", ongoingText());
    }

    @Test
    public void billingDayStillAheadKeepsCounting() {
        // The billing day is tomorrow and the last record was yesterday, so no billing day lies
        // between them: no reset is asked for and the ongoing notice stays.
        plan("100", "10", dayOf(1));
        prefs.edit().updateRecordTime().put(daysAgo(1)).apply();
        startService();
        assertNull(notification(101));
        assertTrue(notification(4) != null);
    }

    @Test
    public void daysRemainingCountToTheNextBillingDay() {
        // getDaysRemaining(true) gives 0 on the billing day itself, while false counts to the same
        // day next month, capped at that month's length. On 31 January in a non-leap year that is
        // 31 - 31 + min(31, 28) = 28.
        plan("100", "0", dayOf(0));
        TrafficMonitorService service = startService();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int today = dayOf(0);
        int thisMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(0, service.getDaysRemaining(true));
        assertEquals(thisMonth - today + Math.min(today, next.getActualMaximum(Calendar.DAY_OF_MONTH)),
                service.getDaysRemaining(false));
        // A start day three days ahead gives 3, and one three days back gives the month's length
        // minus 3.
        prefs.edit().startDayTraffic().put(dayOf(3)).apply();
        assertEquals(3, service.getDaysRemaining(false));
        prefs.edit().startDayTraffic().put(dayOf(-3)).apply();
        assertEquals(thisMonth - 3, service.getDaysRemaining(false));
    }

    @Test
    public void bootStartsTheMonitor() {
        // The boot broadcast is limited to this package, so only the app's own receiver can start
        // the monitor.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        assertEquals(TrafficMonitorService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchNeedsAPlanAndTogglesTheOngoingNotification() {
        SettingsMainActivity_ settings = Robolectric.buildActivity(SettingsMainActivity_.class).setup().get();
        SwitchCompat toggle = (SwitchCompat) settings.findViewById(R.id.viewNotification).findViewById(R.id.swView);
        // Turning the switch on without a plan shows a toast and sets the switch back off.
        toggle.setChecked(true);
        assertEquals(app.getString(R.string.setting_notification_error_traffic_no_settings), ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isChecked());

        plan("100", "0", dayOf(3));
        startService();
        // A monitor only counts as running once it appears in the activity manager's service list,
        // which a newly built settings screen reads to show the switch on.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TrafficMonitorService_.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        toggle = (SwitchCompat) Robolectric.buildActivity(SettingsMainActivity_.class).setup().get()
                .findViewById(R.id.viewNotification).findViewById(R.id.swView);
        assertTrue(toggle.isChecked());
        // Turning the switch off clears the preference and removes the ongoing notice, and turning
        // it back on posts the notice again.
        toggle.setChecked(false);
        assertFalse(prefs.enableTrafficNotification().get());
        assertNull(notification(4));
        toggle.setChecked(true);
        assertTrue(notification(4) != null);
    }
}
