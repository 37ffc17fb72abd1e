/*
 * Replaces two ActivityManager calls for tests that declare it in @Config: kills are appended to a
 * static list, and every process queried reports the same memory.
 */
package com.garlator.wanjiandroid;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Records every package whose background processes the app kills, in order, and gives every
 * process 50 MB of memory.
 */
@Implements(ActivityManager.class)
public class RunningAppsShadow extends ShadowActivityManager {
    /**
     * Static and never cleared here, with order and duplicates kept, so each test using it must
     * clear it.
     */
    public static final List<String> killed = new ArrayList<>();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // otherPss is in kilobytes, so 50 × 1024 = 51200 kB, 50 MB per process whatever the
            // pid.
            infos[i].otherPss = 50 * 1024;
        }
        return infos;
    }
}
