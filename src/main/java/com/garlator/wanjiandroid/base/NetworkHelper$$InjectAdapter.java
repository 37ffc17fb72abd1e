/*
 * Dagger binding for NetworkHelper. attach looks up bindings for the connectivity, Wi-Fi and
 * telephony services by class name, so some module in the graph must provide them for linking to
 * succeed. get builds a NetworkHelper with its no-argument constructor, and injectMembers copies
 * the three service instances into its package-private fields. attach must run before either call.
 */
package com.garlator.wanjiandroid.base;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkHelper$$InjectAdapter extends Binding<NetworkHelper> implements Provider<NetworkHelper>, MembersInjector<NetworkHelper> {
    private Binding<ConnectivityManager> connectivityManager;
    private Binding<WifiManager> wifiManager;
    private Binding<TelephonyManager> telephonyManager;

    public NetworkHelper$$InjectAdapter() {
        super("com.garlator.wanjiandroid.base.NetworkHelper",
                "members/com.garlator.wanjiandroid.base.NetworkHelper",
                true, NetworkHelper.class);
    }

    private NetworkHelper newInstance() {
        final NetworkHelper result = new NetworkHelper();
        injectMembers(result);
        return result;
    }

    @Override
    public void attach(final Linker linker) {
        connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", NetworkHelper.class,
                getClass().getClassLoader());
        wifiManager = (Binding<WifiManager>) linker.requestBinding("android.net.wifi.WifiManager", NetworkHelper.class,
                getClass().getClassLoader());
        telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", NetworkHelper.class,
                getClass().getClassLoader());
    }

    @Override
    public NetworkHelper get() {
        final NetworkHelper result = new NetworkHelper();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final NetworkHelper object) {
        // Assigns all three fields in one pass; NetworkHelper methods that use these managers
        // throw NullPointerException on an instance that bypassed this.
        object.connectivityManager = connectivityManager.get();
        object.wifiManager = wifiManager.get();
        object.telephonyManager = telephonyManager.get();
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Reported as members dependencies because the constructor takes none.
        injectMembersBindings.add(connectivityManager);
        injectMembersBindings.add(wifiManager);
        injectMembersBindings.add(telephonyManager);
    }
}
