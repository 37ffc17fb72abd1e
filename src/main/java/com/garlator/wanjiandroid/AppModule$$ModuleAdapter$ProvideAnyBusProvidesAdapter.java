/*
 * Dagger 1 binding that serves the Bus qualified @Named("any"), supplied by
 * AppModule.provideAnyBus. It resolves its BusProvider dependency in attach and hands it to the
 * module method on each get.
 */
package com.garlator.wanjiandroid;

import com.squareup.otto.Bus;
import com.garlator.wanjiandroid.otto.BusProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideAnyBus}.
 */
public final class AppModule$$ModuleAdapter$ProvideAnyBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
  private final AppModule module;
  private Binding<BusProvider> busProviderBinding;

  public AppModule$$ModuleAdapter$ProvideAnyBusProvidesAdapter(AppModule module) {
    // The key carries the "any" qualifier, which keeps it apart from the "main" Bus. false means
    // the binding is not a singleton, so every get calls the module again.
    super("@javax.inject.Named(value=any)/com.squareup.otto.Bus", false, "com.garlator.wanjiandroid.AppModule", "provideAnyBus");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // This must run before get; until then busProviderBinding is null.
    busProviderBinding = (Binding<BusProvider>) linker.requestBinding("com.garlator.wanjiandroid.otto.BusProvider", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public Bus get() {
    return module.provideAnyBus(busProviderBinding.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependency is listed here so the graph links and checks it.
    getBindings.add(busProviderBinding);
  }
}
