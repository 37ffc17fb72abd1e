/*
 * Supplies the seven injected fields of BatteryTimeView to Dagger's object graph. The linker first
 * calls attach to resolve one binding per dependency. getDependencies then reports all of them as
 * members-injection dependencies. Last, injectMembers reads each binding's value into the matching
 * field of the view. Keys are fully qualified type names, so they must match how each type is
 * provided in the graph, and attach must run before injectMembers or the binding fields are still
 * null.
 */
package com.garlator.wanjiandroid.ui.battery;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.squareup.otto.Bus;
import com.garlator.wanjiandroid.base.BatteryUtils;
import com.garlator.wanjiandroid.base.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BatteryTimeView$$InjectAdapter extends Binding<BatteryTimeView>
    implements MembersInjector<BatteryTimeView> {
  private Binding<BatteryUtils> batteryUtilsBinding;
  private Binding<WifiManager> wifiManagerBinding;
  private Binding<ConnectivityManager> connectivityManagerBinding;
  private Binding<TelephonyManager> telephonyManagerBinding;
  private Binding<DeviceUtils> deviceUtilsBinding;
  private Binding<LocationManager> locationManagerBinding;
  private Binding<Bus> busBinding;

  public BatteryTimeView$$InjectAdapter() {
    // The null provide key means this binding only fills members of an existing BatteryTimeView
    // and never constructs one; false marks it as not a singleton.
    super(null, "members/com.garlator.wanjiandroid.ui.battery.BatteryTimeView", false, BatteryTimeView.class);
  }

  @Override
  public void attach(Linker linker) {
    batteryUtilsBinding = (Binding<BatteryUtils>) linker.requestBinding("com.garlator.wanjiandroid.base.BatteryUtils", BatteryTimeView.class, getClass().getClassLoader());
    wifiManagerBinding = (Binding<WifiManager>) linker.requestBinding("android.net.wifi.WifiManager", BatteryTimeView.class, getClass().getClassLoader());
    connectivityManagerBinding = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", BatteryTimeView.class, getClass().getClassLoader());
    telephonyManagerBinding = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", BatteryTimeView.class, getClass().getClassLoader());
    deviceUtilsBinding = (Binding<DeviceUtils>) linker.requestBinding("com.garlator.wanjiandroid.base.DeviceUtils", BatteryTimeView.class, getClass().getClassLoader());
    locationManagerBinding = (Binding<LocationManager>) linker.requestBinding("android.location.LocationManager", BatteryTimeView.class, getClass().getClassLoader());
    // The key carries the @Named("any") qualifier, matching the one on the view's bus field, so an
    // unqualified Bus binding would not satisfy it.
    busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=any)/com.squareup.otto.Bus", BatteryTimeView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting every binding here lets the graph link and validate all seven dependencies of this
    // adapter.
    injectMembersBindings.add(batteryUtilsBinding);
    injectMembersBindings.add(wifiManagerBinding);
    injectMembersBindings.add(connectivityManagerBinding);
    injectMembersBindings.add(telephonyManagerBinding);
    injectMembersBindings.add(deviceUtilsBinding);
    injectMembersBindings.add(locationManagerBinding);
    injectMembersBindings.add(busBinding);
  }

  @Override
  public void injectMembers(BatteryTimeView object) {
    // These direct writes compile only because the fields are package-private and this adapter
    // shares the view's package.
    object.batteryUtils = batteryUtilsBinding.get();
    object.wifiManager = wifiManagerBinding.get();
    object.connectivityManager = connectivityManagerBinding.get();
    object.telephonyManager = telephonyManagerBinding.get();
    object.deviceUtils = deviceUtilsBinding.get();
    object.locationManager = locationManagerBinding.get();
    object.bus = busBinding.get();
  }
}
