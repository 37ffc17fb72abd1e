/*
 * Supplies five Android system service managers to the object graph. Each method looks up one
 * service name with Context.getSystemService and casts the result to that service's manager type.
 * Because the module is incomplete, the Context comes from whichever graph includes it.
 */
package com.garlator.wanjiandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module providing the system services, taken from the graph's context.
 */
@Module(library = true, complete = false)
public class SysServiceModule {

    @Provides
    ActivityManager provideActivityManager(Context context) {
        // getSystemService returns null for a service name the device does not support, and the
        // cast keeps that null.
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    WifiManager provideWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
