/*
 * Opens the battery screen after a sticky ACTION_BATTERY_CHANGED broadcast with a chosen level,
 * voltage and temperature, then reads the labels it fills. The estimated time left appears as
 * whole hours and cut-off minutes of a figure that radio state, brightness and a recent boost
 * scale, as the test comments work out. The level decides which of two labels shows the
 * percentage.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.prefs.OtherPref_;
import com.garlator.wanjiandroid.ui.battery.BatteryManageActivity_;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BatteryTest extends AppTestBase {
    private ActivityController<BatteryManageActivity_> controller;

    private BatteryManageActivity_ open(int level) {
        // A sticky broadcast is handed to any receiver registered later, so the activity sees this
        // battery state as soon as it registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("voltage", 4200).putExtra("temperature", 325).putExtra("technology", "Li-ion"));
        controller = Robolectric.buildActivity(BatteryManageActivity_.class).setup();
        // Advances the main looper three seconds, so work the screen posts with a delay has run
        // before the checks.
        idleFor(3000);
        return controller.get();
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so it does not outlive the test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A 1000 mAh battery lasts 7 h when full; at 80 % with Wi-Fi and GPS on and the brightness at
     * 127 of 255 that is 7 x 0.8 x 0.95 x 0.9 x 1.01 = 4.84 h.
     */
    @Test
    public void batteryScreenShowsTheInfoAndTheEstimatedTimeLeft() {
        View screen = open(80).getWindow().getDecorView();
        assertEquals("1000", text(screen, R.id.tvScale));
        // The temperature 325 arrives in tenths of a degree and shows as 32.5. The voltage 4200
        // arrives in millivolts and shows as 4.20.
        assertEquals("32.5", text(screen, R.id.tvTemperature));
        assertEquals("4.20", text(screen, R.id.tvVoltage));
        assertEquals("4", text(screen, R.id.tvHour));
        // 4.836 h splits into 4 h and 0.836 x 60 = 50.2 min, shown as 50.
        assertEquals("50", text(screen, R.id.tvMinute));
        // At level 80 the middle label carries the percentage.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llMidRemainLevel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llTopRemainLevel).getVisibility());
        assertEquals("80", text(screen, R.id.tvMidRemainLevel));
    }

    /**
     * Wi-Fi off and airplane mode on, announced by a broadcast: 7 x 0.8 x 1.1 x 0.9 x 1.01 = 5.60 h;
     * a boost just done at rate 3 then adds 3 % on re-measure: 5.77 h.
     */
    @Test
    public void estimateFollowsRadiosAndARecentBoost() {
        View screen = open(80).getWindow().getDecorView();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idleFor(3000);
        assertEquals("5", text(screen, R.id.tvHour));
        // 5.599 h gives 0.599 x 60 = 35.97 min, shown as 35, so minutes are cut off, not rounded.
        assertEquals("35", text(screen, R.id.tvMinute));

        OtherPref_ prefs = new OtherPref_(app);
        prefs.edit().accelerateLastTime().put(System.currentTimeMillis()).apply();
        prefs.edit().accelerateBatteryRate().put(3L).apply();
        // The boost time and rate are written to prefs before the re-measure, so it picks them up.
        screen.findViewById(R.id.btnMeasure).performClick();
        idleFor(3000);
        assertEquals("5", text(screen, R.id.tvHour));
        // 5.599 x 1.03 = 5.767 h, and 0.767 x 60 = 46.0 min.
        assertEquals("46", text(screen, R.id.tvMinute));
    }

    @Test
    public void levelUpToSixtyShowsInTheTopLabel() {
        View screen = open(60).getWindow().getDecorView();
        // At level 60 the top label is used instead of the middle one.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llTopRemainLevel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llMidRemainLevel).getVisibility());
        assertEquals("60", text(screen, R.id.tvTopRemainLevel));
    }
}
