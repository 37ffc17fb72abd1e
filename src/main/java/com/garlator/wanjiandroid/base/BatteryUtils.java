/*
 * Reads battery data through the injected Context. Capacity comes from reflection on the
 * platform's internal PowerProfile class, and current status from the sticky battery-changed
 * broadcast. context must be injected before either method is called.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BatteryUtils {
    @Inject
    Context context;

    public BatteryUtils() {
    }

    /**
     * Each reflective step fails on its own. If PowerProfile cannot be constructed, powerProfile
     * stays null and the later getAveragePower call throws; that exception is caught and the
     * method returns 0. A result such as 3000.0 is truncated to 3000.
     */
    public final int getBatteryCapacity() {
        Object powerProfile = null;
        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double batteryCapacity = 0.0D;
        try {
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) batteryCapacity;
    }

    public final BatteryInfo getBatteryInfo() {
        BatteryInfo info = new BatteryInfo();
        // Passing a null receiver registers nothing and simply returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Missing extras default to 0. level is the raw value; it is not divided by the
        // broadcast's scale extra.
        info.level = batteryStatus.getIntExtra("level", 0);
        info.voltage = batteryStatus.getIntExtra("voltage", 0);
        info.temperature = batteryStatus.getIntExtra("temperature", 0);
        info.technology = batteryStatus.getStringExtra("technology");
        info.health = batteryStatus.getIntExtra("health", 0);
        return info;
    }

    public static class BatteryInfo {
        public int level;
        public int voltage;
        public int temperature;
        public int health;
        public String technology;
    }
}
