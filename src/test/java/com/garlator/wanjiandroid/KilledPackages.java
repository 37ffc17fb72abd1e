package com.garlator.wanjiandroid;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Records every package whose background processes the app kills, in order.
 */
@Implements(ActivityManager.class)
public class KilledPackages extends ShadowActivityManager {
    public static final List<String> killed = new ArrayList<>();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }
}
