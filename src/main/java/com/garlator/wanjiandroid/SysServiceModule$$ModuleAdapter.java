/*
 * Registers SysServiceModule with Dagger by adding five provides bindings, one for each system
 * service manager. All five adapters share the single module instance that the graph passes in.
 * The empty arrays show that the module declares no injects, no static injections and no includes,
 * so it only supplies bindings to the graph that adds it.
 */
package com.garlator.wanjiandroid;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Adapter for {@link SysServiceModule}.
 */
public final class SysServiceModule$$ModuleAdapter extends ModuleAdapter<SysServiceModule> {
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public SysServiceModule$$ModuleAdapter() {
    // No overrides, incomplete and library, mirroring the @Module attributes.
    super(SysServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, SysServiceModule module) {
    // Each key is the bound type's full class name. It matches the key that the adapter passes to
    // its own super constructor, so the map entry and the binding name the same type.
    map.contributeProvidesBinding("android.app.ActivityManager", new SysServiceModule$$ModuleAdapter$ProvideActivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new SysServiceModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.wifi.WifiManager", new SysServiceModule$$ModuleAdapter$ProvideWifiManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new SysServiceModule$$ModuleAdapter$ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager", new SysServiceModule$$ModuleAdapter$ProvideTelephonyManagerProvidesAdapter(module));
  }
}
