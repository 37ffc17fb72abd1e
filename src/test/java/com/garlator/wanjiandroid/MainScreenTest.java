/*
 * Drives the main screen under RunningAppsShadow, so kill calls are recorded instead of acting.
 * The tests cover the memory gauge and its background colour, the boost button, the navigation
 * buttons, the services started at launch, and the update and pop-up dialogs posted on the event
 * bus. Each test builds the activity through startMain, which keeps the controller so tearDown can
 * stop and destroy it and clear the shared killed list. Tests that look at services caused by an
 * event first drain those started at launch, since getNextStartedService hands them out in start
 * order.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garlator.wanjiandroid.otto.BusProvider;
import com.garlator.wanjiandroid.otto.event.AppUpdateEvent;
import com.garlator.wanjiandroid.otto.event.DialogPopEvent;
import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;
import com.garlator.wanjiandroid.services.WJService_;
import android.view.View;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.main.MainAccelerateCircleView;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.umeng.analytics.MobclickAgent;

import android.Manifest;
import android.content.Intent;

import com.garlator.wanjiandroid.services.TrafficMonitorService_;
import com.garlator.wanjiandroid.ui.battery.BatteryManageActivity_;
import com.garlator.wanjiandroid.ui.device.DeviceMainActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity_;
import com.garlator.wanjiandroid.ui.network.NetworkSpeedActivity_;
import com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficMainActivity_;
import com.garlator.wanjiandroid.ui.traffic.TrafficTotalSettingActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = RunningAppsShadow.class)
public class MainScreenTest extends AppTestBase {
    /**
     * Held only so tearDown can destroy the activity; a test that destroys it itself sets this to
     * null so it is not destroyed twice.
     */
    private ActivityController<MainActivity_> controller;

    /**
     * Calls registerHome before the activity exists, then builds it through setup and advances 3 s
     * so the start-up fill of the gauge has finished before tests read it.
     */
    private MainActivity_ startMain() {
        registerHome();
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        idleFor(3000);
        return controller.get();
    }

    /**
     * Blocks the test thread in real time, which the gauge's own timer thread needs; an interrupt
     * becomes an AssertionError so the test fails instead of going on after a short wait.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // killed is static, so it is emptied after every test to keep one test's kills out of the
        // next.
        RunningAppsShadow.killed.clear();
    }

    /**
     * Assumes the content background is a plain ColorDrawable; any other drawable makes the cast
     * fail.
     */
    private static int background(MainActivity_ main) {
        return ((ColorDrawable) main.findViewById(R.id.llContent).getBackground()).getColor();
    }

    @Test
    public void gaugeShowsUsedMemoryWithOrangeFromEightyPercent() {
        // Total 1000 with 200 available gives (1000 − 200) / 1000 = 80% used, which the assertions
        // below show is where the background turns orange.
        setMemory(1000, 200);
        MainActivity_ main = startMain();
        MainAccelerateCircleView circle = (MainAccelerateCircleView) main.findViewById(R.id.circleView);
        assertEquals(80, circle.getPercent());
        assertEquals(app.getResources().getColor(R.color.baseOrange), background(main));

        // The gauge polls on its own timer thread, 2 s after the start-up fill.
        setMemory(1000, 210);
        // The real sleep lets the timer thread reach its next poll and idleFor then runs what it
        // posted; 210 available gives 79%, one step under the threshold, so the background is back
        // to the primary colour.
        sleep(3500);
        idleFor(1000);
        assertEquals(79, circle.getPercent());
        assertEquals(app.getResources().getColor(R.color.colorPrimary), background(main));

        // After destroy the gauge stops updating: memory moves to 50% used and more than one poll
        // period passes, yet the percentage still reads 79.
        controller.pause().stop().destroy();
        controller = null;
        setMemory(1000, 500);
        sleep(5500);
        idleFor(1000);
        assertEquals(79, circle.getPercent());
    }

    @Test
    public void boostKillsAllButProtectedLauncherAndSelfThenShowsTip() {
        setMemory(1000, 500);
        runApps("com.example.game", "com.example.chat", "com.android.settings", "com.example.launcher",
                app.getPackageName());
        MainActivity_ main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.llTipLayout).getVisibility());

        main.findViewById(R.id.rocketView).performClick();
        idleFor(6000);
        // Only the two example apps are killed; settings, the launcher and the app's own package
        // survive. The list is sorted because the shadow records kills in call order, which this
        // test does not pin down.
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"),
                RunningAppsShadow.killed.stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llTipLayout).getVisibility());
        OtherPref_ prefs = new OtherPref_(app);
        // The time is checked to be within the last minute rather than equal, since it is taken
        // inside the app; the stored battery rate must fall between 1 and 3.
        assertTrue(System.currentTimeMillis() - prefs.accelerateLastTime().get() < 60000);
        long rate = prefs.accelerateBatteryRate().get();
        assertTrue(rate >= 1 && rate <= 3);
        assertTrue(MobclickAgent.records.contains("event:wjzs_memory_accelerate"));

        RunningAppsShadow.killed.clear();
        // An immediate second boost is refused with the short-time warning toast and kills
        // nothing, which the cleared list shows.
        main.findViewById(R.id.rocketView).performClick();
        assertEquals(app.getString(R.string.main_accelerate_short_time_warn), ShadowToast.getTextOfLatestToast());
        assertEquals(0, RunningAppsShadow.killed.size());
    }

    /**
     * Each call takes one intent from the started-activity queue, so the order of calls must match
     * the order of clicks.
     */
    private static void assertOpens(MainActivity_ main, int viewId, Class<?> screen) {
        main.findViewById(viewId).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenTheirScreensAndAreTracked() {
        MainActivity_ main = startMain();
        assertOpens(main, R.id.btnNetMeasure, NetworkSpeedActivity_.class);
        assertOpens(main, R.id.btnBatteryManager, BatteryManageActivity_.class);
        assertOpens(main, R.id.btnTrafficMonitor, TrafficTotalSettingActivity_.class);
        // The traffic button opens the total-setting screen until isSettingTraffic is true, then
        // the main traffic screen.
        new OtherPref_(app).edit().isSettingTraffic().put(true).apply();
        assertOpens(main, R.id.btnTrafficMonitor, TrafficMainActivity_.class);
        assertOpens(main, R.id.btnDevice, DeviceMainActivity_.class);
        assertOpens(main, R.id.ivSetting, SettingsMainActivity_.class);
        assertOpens(main, R.id.tvKillApp, KillAppGridActivity_.class);
        // Both the kill-app link and the tip layout open the kill grid.
        assertOpens(main, R.id.llTipLayout, KillAppGridActivity_.class);
        assertTrue(MobclickAgent.records.containsAll(Arrays.asList("event:wjzs_bottom_network",
                "event:wjzs_bottom_battery", "event:wjzs_bottom_flow", "event:wjzs_bottom_device",
                "event:wjzs_bottom_setting", "event:wjzs_home_deepth")));
    }

    @Test
    public void startStartsTheBackgroundWorkAndAsksForPhoneState() {
        new OtherPref_(app).edit().isSettingTraffic().put(true).apply();
        MainActivity_ main = startMain();
        List<String> started = new ArrayList<>();
        // Collects every service started during launch in order, using the action where there is
        // one and the component class name otherwise, since the traffic monitor is expected by
        // component name.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            started.add(intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList("actionInfoCollect", "actionCronGlobalConfig", "actionUpdateKillAppWhiteList",
                TrafficMonitorService_.class.getName(), "ActionDialogPop"), started);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    /**
     * Empties the started-service queue so the next getNextStartedService returns a service
     * started by the event under test.
     */
    private void drainStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier starts are not what these tests look at
        }
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseConfirmStartsTheDownload() {
        MainActivity_ main = startMain();
        drainStartedServices();
        AppUpdateEvent event = new AppUpdateEvent();
        event.forceUpdate = true;
        event.description = " 新版本 ";
        event.fileName = "修复 问题";
        event.downloadUrl = "http://download.example/app.apk";
        BusProvider.getInstance().getAnyThreadBus().post(event);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The description " 新版本 " is trimmed and the file name "修复 问题" loses its inner space, the
        // two joined by a blank line into "新版本\n\n修复问题".
        assertEquals("新版本\n\n修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming starts WJService_ with the download action and the event's URL, the first
        // service after the drain.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(WJService_.ACTION_START_DOWNLOAD, download.getAction());
        assertEquals("http://download.example/app.apk", download.getStringExtra(WJService_.URL_EXTRA));
    }

    @Test
    public void popUpDialogReportsShownAndClickedThenOpensItsLink() {
        MainActivity_ main = startMain();
        drainStartedServices();
        DialogPopConfigResponse response = new DialogPopConfigResponse();
        DialogPopConfigResponse.Data data = new DialogPopConfigResponse.Data();
        // Pop-up 7 with two buttons: index 1 with only a label, and index 2 with action 1 and a
        // link.
        data.id = 7;
        data.title = "活动";
        data.btns = new ArrayList<>();
        DialogPopConfigResponse.ButtonInfo later = new DialogPopConfigResponse.ButtonInfo();
        later.index = 1;
        later.label = "以后";
        DialogPopConfigResponse.ButtonInfo open = new DialogPopConfigResponse.ButtonInfo();
        open.index = 2;
        open.action = 1;
        open.data = "http://news.example/";
        open.label = "查看";
        data.btns.add(later);
        data.btns.add(open);
        response.data = new ArrayList<>(Arrays.asList(data));
        BusProvider.getInstance().getAnyThreadBus().post(new DialogPopEvent(response));
        idle();
        // Showing the dialog starts a report service with the pop id and action type 1 before any
        // button is clicked.
        Intent shown = shadowOf(app).getNextStartedService();
        assertEquals(7, shown.getIntExtra(WJService_.POP_ID_EXTRA, 0));
        assertEquals(1, shown.getIntExtra(WJService_.ACTION_TYPE_EXTRA, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The index-2 button is placed as the positive button.
        assertEquals("查看", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The click is reported with action type 2, then the button's link is opened with
        // ACTION_VIEW.
        assertEquals(2, shadowOf(app).getNextStartedService().getIntExtra(WJService_.ACTION_TYPE_EXTRA, 0));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/", browser.getDataString());
    }
}
