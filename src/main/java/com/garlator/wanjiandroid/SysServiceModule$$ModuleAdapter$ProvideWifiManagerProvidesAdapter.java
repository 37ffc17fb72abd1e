/*
 * Connects the module's WifiManager provider method to the object graph. attach looks up the
 * Context binding through the linker, get passes the current Context to the module method, and
 * getDependencies reports that Context binding for checking. attach must run before get, because
 * get reads the context field that attach sets.
 */
package com.garlator.wanjiandroid;

import android.net.wifi.WifiManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link SysServiceModule#provideWifiManager}.
 */
public final class SysServiceModule$$ModuleAdapter$ProvideWifiManagerProvidesAdapter extends ProvidesBinding<WifiManager> implements Provider<WifiManager> {
  private final SysServiceModule module;
  private Binding<Context> context;

  public SysServiceModule$$ModuleAdapter$ProvideWifiManagerProvidesAdapter(SysServiceModule module) {
    // Not a singleton: each request asks the context again.
    super("android.net.wifi.WifiManager", false, "com.garlator.wanjiandroid.SysServiceModule", "provideWifiManager");
    this.module = module;
    // Marked as a library binding so the graph does not flag it when nothing injects a
    // WifiManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SysServiceModule.class, getClass().getClassLoader());
  }

  @Override
  public WifiManager get() {
    return module.provideWifiManager(context.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }
}
