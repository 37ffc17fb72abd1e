/*
 * Dagger 1 binding for BusProvider, delegating to AppModule.provideBusProvider. Both Bus bindings
 * request it as their dependency.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.otto.BusProvider;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideBusProvider}.
 */
public final class AppModule$$ModuleAdapter$ProvideBusProviderProvidesAdapter extends ProvidesBinding<BusProvider> implements Provider<BusProvider> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideBusProviderProvidesAdapter(AppModule module) {
    // false means the binding is not a singleton, so every request calls provideBusProvider again
    // and returns whatever BusProvider.getInstance gives.
    super("com.garlator.wanjiandroid.otto.BusProvider", false, "com.garlator.wanjiandroid.AppModule", "provideBusProvider");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public BusProvider get() {
    return module.provideBusProvider();
  }
}
