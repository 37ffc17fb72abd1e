/*
 * Collects the running apps into one AppItem per package by merging three sources in turn: running
 * services, the ActivityManager's running app processes, and the process list from
 * AndroidProcesses. The first time a package appears, a new item is built from PackageManager
 * data. Later sightings of that package only add pids not yet listed. A package the PackageManager
 * cannot resolve is logged and left out. getAppMap returns the merged map, and getAppList flattens
 * it into a list.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.asdj.afjiasdf.R;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessUtil
{
  /**
   * A fixed list of package names. No method in this class filters by it.
   */
  public static final String[] PROTECTED_PACKAGES = { "com.google.android.inputmethod", "com.google.android.googlequicksearchbox", "android", "com.android.phasebeam", "com.android.sms", "com.google.android.gsf.login", "com.google.android.syncadapters.contacts", "com.android.bluetooth", "com.android.providers.telephony", "com.android.providers.contacts", "com.android.providers.calendar", "com.android.settings", "com.google.android.gms" };
  
  /**
   * Throws NameNotFoundException for an unknown package, and the callers treat that as a reason to
   * skip the package.
   */
  private static AppItem buildAppItem(String packageName, PackageManager packageManager, Integer... pids)
    throws PackageManager.NameNotFoundException
  {
    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
    AppItem appItem = new AppItem();
    appItem.packageName = packageInfo.packageName;
    appItem.setLabel(packageInfo.applicationInfo.loadLabel(packageManager).toString());
    try
    {
      // If the icon lookup fails, the default activity icon is used instead of dropping the item.
      appItem.icon = packageManager.getApplicationIcon(packageInfo.packageName);
    }
    catch (Exception e)
    {
      appItem.icon = packageManager.getDefaultActivityIcon();
    }
    if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) != 0) {
      appItem.isSystemApp = true;
    } else {
      appItem.isSystemApp = false;
    }
    // This flag is only ever set to true here; otherwise it keeps AppItem's default.
    if ((ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & packageInfo.applicationInfo.flags) != 0) {
      appItem.isUpdatedSystemApp = true;
    }
    // Stores the given pids in order. Every caller in this class passes exactly one.
    appItem.pids.addAll(Arrays.asList(pids));
    return appItem;
  }
  
  public static List<String> getProtectedPackages()
  {
    // The returned list is a fixed-size view over the array, so add or remove throws
    // UnsupportedOperationException.
    return Arrays.asList(PROTECTED_PACKAGES);
  }
  
  public static Map<String, AppItem> getAppMap(Context context)
  {
    return collectProcesses(context);
  }
  
  public static List<AppItem> getAppList(Context context)
  {
    List<AppItem> appList = new ArrayList<>();
    Map<String, AppItem> appMap = collectProcesses(context);
    // A map with fewer than two packages gives an empty list. For example, a single running
    // package gives [] rather than one item.
    if (appMap.size() >= 2)
    {
      Iterator<String> keyIterator = appMap.keySet().iterator();
      while (keyIterator.hasNext())
      {
        String packageName = keyIterator.next();
        // The order follows HashMap iteration, not any ranking.
        appList.add(appMap.get(packageName));
      }
    }
    return appList;
  }
  
  // Merges running services, running app processes and the process list into one item per package
  private static Map<String, AppItem> collectProcesses(Context context)
  {
    Map<String, AppItem> appMap = new HashMap<>();
    PackageManager packageManager = context.getPackageManager();
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(666);
    // A null list, or one with fewer than two entries, is skipped entirely. The two later sources
    // apply the same two-entry threshold.
    if ((runningServices != null) && (runningServices.size() >= 2))
    {
      Iterator<ActivityManager.RunningServiceInfo> serviceIterator = runningServices.iterator();
      while (serviceIterator.hasNext())
      {
        ActivityManager.RunningServiceInfo serviceInfo = serviceIterator.next();
        String packageName = serviceInfo.service.getPackageName();
        AppItem appItem = appMap.get(packageName);
        if (appItem == null) {
          try
          {
            // The new item starts with the pid of the first service seen for this package.
            appMap.put(packageName, buildAppItem(packageName, packageManager, Integer.valueOf(serviceInfo.pid)));
          }
          catch (PackageManager.NameNotFoundException e)
          {
            e.printStackTrace();
          }
        } else if (!appItem.pids.contains(Integer.valueOf(serviceInfo.pid))) {
          appItem.pids.add(Integer.valueOf(serviceInfo.pid));
        }
      }
    }
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
    if ((runningAppProcesses != null) && (runningAppProcesses.size() >= 2))
    {
      Iterator<ActivityManager.RunningAppProcessInfo> processIterator = runningAppProcesses.iterator();
      while (processIterator.hasNext())
      {
        ActivityManager.RunningAppProcessInfo processInfo = processIterator.next();
        // Drops everything from the first colon on, so a process named com.example:remote merges
        // with com.example.
        String packageName = processInfo.processName.split(":")[0];
        AppItem appItem = appMap.get(packageName);
        if (appMap.get(packageName) == null) {
          try
          {
            appMap.put(packageName, buildAppItem(packageName, packageManager, Integer.valueOf(processInfo.pid)));
          }
          catch (PackageManager.NameNotFoundException e)
          {
            e.printStackTrace();
          }
        } else if (!appItem.pids.contains(Integer.valueOf(processInfo.pid))) {
          appItem.pids.add(Integer.valueOf(processInfo.pid));
        }
      }
    }
    // Third source, merged by the same rules, with appProcess.pid stored as the pid.
    List<AndroidAppProcess> appProcesses = AndroidProcesses.getRunningAppProcesses();
    if (appProcesses.size() >= 2)
    {
      Iterator<AndroidAppProcess> appProcessIterator = appProcesses.iterator();
      while (appProcessIterator.hasNext())
      {
        AndroidAppProcess appProcess = appProcessIterator.next();
        String packageName = appProcess.getPackageName();
        AppItem appItem = appMap.get(appProcess.getPackageName());
        if (appItem == null) {
          try
          {
            appMap.put(packageName, buildAppItem(packageName, packageManager, Integer.valueOf(appProcess.pid)));
          }
          catch (PackageManager.NameNotFoundException e)
          {
            e.printStackTrace();
          }
        } else if (!appItem.pids.contains(Integer.valueOf(appProcess.pid))) {
          appItem.pids.add(Integer.valueOf(appProcess.pid));
        }
      }
    }
    // Keys are package names, and each value holds every distinct pid seen for that package across
    // the three sources.
    return appMap;
  }
}
