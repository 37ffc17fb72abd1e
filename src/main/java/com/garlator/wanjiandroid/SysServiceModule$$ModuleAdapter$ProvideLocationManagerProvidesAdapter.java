/*
 * Connects the module's LocationManager provider method to the object graph. attach looks up the
 * Context binding through the linker, get passes the current Context to the module method, and
 * getDependencies reports that Context binding so the graph can check it. attach must run before
 * get, because get reads the context field that attach sets.
 */
package com.garlator.wanjiandroid;

import android.location.LocationManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link SysServiceModule#provideLocationManager}.
 */
public final class SysServiceModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
  private final SysServiceModule module;
  private Binding<Context> context;

  public SysServiceModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(SysServiceModule module) {
    // Not a singleton: each request asks the context again.
    super("android.location.LocationManager", false, "com.garlator.wanjiandroid.SysServiceModule", "provideLocationManager");
    this.module = module;
    // Marked as a library binding so the graph does not flag it when nothing injects a
    // LocationManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SysServiceModule.class, getClass().getClassLoader());
  }

  @Override
  public LocationManager get() {
    return module.provideLocationManager(context.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }
}
