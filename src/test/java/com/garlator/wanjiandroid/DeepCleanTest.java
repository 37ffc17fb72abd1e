/*
 * Tests the deep clean: the grid of running apps that may be force-stopped, its result screen, and
 * the run that stops them through the accessibility service. RunningAppsShadow and
 * NodesByTextShadow are installed as Robolectric shadows for this class. openGrid fakes the
 * running apps and a launcher, opens the grid and waits for its list, while event() builds
 * window-change events with button nodes that tests feed to the service by hand. Static state in
 * the shadow, the service flag and the float-window singleton is reset after each test.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.services.KillAppAccessibilityService;
import com.garlator.wanjiandroid.ui.main.MainActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppGridActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.KillAppResultActivity_;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;

/**
 * These shadows replace framework classes only in this test class.
 */
@Config(shadows = {RunningAppsShadow.class, NodesByTextShadow.class})
public class DeepCleanTest extends AppTestBase {
    private ActivityController<KillAppGridActivity_> controller;

    private KillAppGridActivity_ openGrid(String... packages) {
        // Processes and the home launcher must exist before the grid opens, so it lists them. The
        // wait of 1500 ms below lets its list load.
        runApps(packages);
        registerHome();
        controller = Robolectric.buildActivity(KillAppGridActivity_.class).setup();
        idleFor(1500);
        return controller.get();
    }

    @After
    public void tearDown() {
        // These are static or singleton state, so without this a stopped app, a connected flag or
        // a showing window would carry into the next test.
        RunningAppsShadow.killed.clear();
        KillAppAccessibilityService.serviceConnected = false;
        KillAppFloatWindowManager.getInstance().removeMainWindow(app);
        KillAppFloatWindowManager.getInstance().removeTipWindow(app);
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rvAppGrid);
    }

    @Test
    public void gridListsTheAppsThatMayBeStoppedAndTogglesThem() {
        new OtherPref_(app).edit().killAppWhiteList().put("com.example.mail,com.example.bank").apply();
        KillAppGridActivity_ activity = openGrid("com.example.game", "com.example.chat", "com.example.mail",
                "com.android.settings", "com.example.launcher", app.getPackageName());
        RecyclerView grid = grid(activity);
        // Of the six packages, game and chat remain. Mail is on the stored white list, and
        // settings, the launcher and the app itself are left out, as the next test also shows.
        assertEquals(2, grid.getAdapter().getItemCount());
        // 100.0MB is the figure shown for the two listed apps.
        assertEquals("100.0MB", ((TextView) activity.findViewById(R.id.tvMemOccupied)).getText().toString());
        CheckBox selectAll = (CheckBox) activity.findViewById(R.id.cbSelectCheck);
        // Every listed app starts checked, so select-all starts checked too.
        assertTrue(selectAll.isChecked());

        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // Unchecking one app also clears select-all.
        first.itemView.performClick();
        idle();
        assertFalse(((CheckBox) first.itemView.findViewById(R.id.cbCheck)).isChecked());
        assertFalse(selectAll.isChecked());

        // Select-all checks every item again, and a second click unchecks them all, which disables
        // the stop button.
        selectAll.performClick();
        idleFor(500);
        assertTrue(((CheckBox) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbCheck)).isChecked());
        selectAll.performClick();
        idleFor(500);
        assertFalse(activity.findViewById(R.id.btnKillApp).isEnabled());
    }

    @Test
    public void recreatedGridShowsOneGrid() {
        openGrid("com.example.game", "com.android.settings");
        // Recreating the activity must not add a second grid fragment.
        KillAppGridActivity_ again = controller.recreate().get();
        idleFor(1500);
        assertEquals(1, again.getFragmentManager().getFragments().size());
    }

    @Test
    public void nothingToStopOpensTheGoodConditionResult() {
        KillAppGridActivity_ activity = openGrid("com.android.settings", "com.example.launcher", app.getPackageName());
        // With nothing to stop, the grid goes straight to the result screen.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(KillAppResultActivity_.class.getName(), result.getComponent().getClassName());

        KillAppResultActivity_ screen = Robolectric.buildActivity(KillAppResultActivity_.class, result).setup().get();
        idleFor(1000);
        assertEquals(app.getString(R.string.accelerate_deeply_result_better),
                ((TextView) screen.findViewById(R.id.tvAccClosed)).getText().toString());
        screen.findViewById(R.id.btnFinish).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheServiceTheButtonOpensAccessibilitySettingsWithTheTip() {
        KillAppGridActivity_ activity = openGrid("com.example.game", "com.android.settings");
        // When the accessibility service is not connected, the button sends the user to
        // accessibility settings and shows the tip window.
        activity.findViewById(R.id.btnKillApp).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(KillAppFloatWindowManager.getInstance().isTipWindowShowing());
    }

    private static AccessibilityEvent event(String className, String... buttons) {
        // The root node gets one enabled, clickable Button child for each text given. The shadow's
        // setSourceNode makes getSource() return this root.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (String text : buttons) {
            AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
            button.setText(text);
            button.setClassName("android.widget.Button");
            button.setEnabled(true);
            button.setClickable(true);
            ((ShadowAccessibilityNodeInfo) Shadow.extract(root)).addChild(button);
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(root);
        return event;
    }

    private static AccessibilityNodeInfo button(AccessibilityEvent event) {
        // First button under the event's root.
        return event.getSource().getChild(0);
    }

    private KillAppAccessibilityService connectService() throws Exception {
        KillAppAccessibilityService service = Robolectric.buildService(KillAppAccessibilityService.class).create().get();
        // onServiceConnected is protected on AccessibilityService, so reflection calls it the way
        // the system would on binding.
        Method connected = KillAppAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        return service;
    }

    @Test
    public void backDuringARunStopsItOnTheResultScreen() throws Exception {
        KillAppGridActivity_ activity = openGrid("com.example.game", "com.android.settings");
        connectService();
        activity.findViewById(R.id.btnKillApp).performClick();
        idleFor(500);
        // Back while the run is in progress ends it. The result screen reports 0 stopped apps and
        // the grid finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(KillAppResultActivity_.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("extraKilledCount", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * The float window opens the app's details page; the service presses Force stop and then OK,
     * and once back on the details page the app counts as stopped.
     */
    @Test
    public void killRunForceStopsEachPickedAppAndShowsWhatItFreed() throws Exception {
        KillAppGridActivity_ activity = openGrid("com.example.game", "com.android.settings", app.getPackageName());
        KillAppAccessibilityService service = connectService();
        // Replaces the inline executor from setUp with two real threads, so the run's background
        // work goes on off the test thread while the test feeds it accessibility events.
        BackgroundExecutor.setExecutor(Executors.newScheduledThreadPool(2));

        activity.findViewById(R.id.btnKillApp).performClick();
        // Right after the click, the shadow's killed list already names game, the one app picked.
        // Settings and the app itself are excluded.
        assertEquals("com.example.game", RunningAppsShadow.killed.get(0));
        assertTrue(KillAppFloatWindowManager.getInstance().isMainWindowShowing());
        // Within three seconds the run opens the details page of the app being stopped.
        idleFor(3000);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.game", details.getDataString());

        // An event with no class name and no buttons comes first, and the run carries on after it.
        service.onAccessibilityEvent(event(null));
        AccessibilityEvent detailsPage = event("com.android.settings.applications.InstalledAppDetails", "强行停止");
        // On the details page the service clicks the force-stop button.
        service.onAccessibilityEvent(detailsPage);
        assertTrue(((ShadowAccessibilityNodeInfo) Shadow.extract(button(detailsPage))).getPerformedActions()
                .contains(AccessibilityNodeInfo.ACTION_CLICK));
        AccessibilityEvent dialog = event("android.app.AlertDialog", "取消", "确定");
        service.onAccessibilityEvent(dialog);
        // In the confirmation dialog the second button is the one clicked.
        assertTrue(((ShadowAccessibilityNodeInfo) Shadow.extract(dialog.getSource().getChild(1))).getPerformedActions()
                .contains(AccessibilityNodeInfo.ACTION_CLICK));
        // Coming back to the details page marks the app as stopped, and the run then opens the
        // result screen.
        service.onAccessibilityEvent(event("com.android.settings.applications.InstalledAppDetails", "强行停止"));
        idleFor(2000);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(KillAppResultActivity_.class.getName(), result.getComponent().getClassName());
        KillAppResultActivity_ screen = Robolectric.buildActivity(KillAppResultActivity_.class, result).setup().get();
        idleFor(1000);
        // One app stopped, and 50MB freed is the figure reported for it. The main float window is
        // gone by then.
        assertEquals("已关闭 1 个应用", ((TextView) screen.findViewById(R.id.tvAccClosed)).getText().toString());
        assertEquals("释放内存 50MB", ((TextView) screen.findViewById(R.id.tvAccClear)).getText().toString());
        assertFalse(KillAppFloatWindowManager.getInstance().isMainWindowShowing());
    }
}
