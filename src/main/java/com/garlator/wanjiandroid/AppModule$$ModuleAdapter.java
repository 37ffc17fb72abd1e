/*
 * Registers AppModule's seven provider bindings with a Dagger 1 graph and declares which classes
 * the module may inject. The graph builds one binding object per provides method from getBindings,
 * and each keeps a reference to the same AppModule instance.
 */
package com.garlator.wanjiandroid;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Adapter for {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * These are the "members/" keys for the classes in AppModule's injects list. Injecting any class
   * missing from this list is rejected by the graph.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.garlator.wanjiandroid.App",
      "members/com.garlator.wanjiandroid.base.BatteryUtils",
      "members/com.garlator.wanjiandroid.base.DeviceUtils",
      "members/com.garlator.wanjiandroid.services.WJService_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public AppModule$$ModuleAdapter() {
    // The arguments mean: no static injections, overrides false, no included modules, complete
    // false and library true. This matches the module annotation, so unresolved dependencies such
    // as those from SysServiceModule and unused bindings are tolerated.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    // Each map key must equal the key passed inside that adapter's constructor. The two Bus
    // entries differ only by their Named qualifier.
    map.contributeProvidesBinding("android.content.Context", new AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.garlator.wanjiandroid.otto.BusProvider", new AppModule$$ModuleAdapter$ProvideBusProviderProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=any)/com.squareup.otto.Bus", new AppModule$$ModuleAdapter$ProvideAnyBusProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=main)/com.squareup.otto.Bus", new AppModule$$ModuleAdapter$ProvideMainBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.garlator.wanjiandroid.base.Hexer", new AppModule$$ModuleAdapter$ProvideHexerProvidesAdapter(module));
    map.contributeProvidesBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", new AppModule$$ModuleAdapter$ProvideHttpHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new AppModule$$ModuleAdapter$ProvideOKHttpClientProvidesAdapter(module));
  }
}
