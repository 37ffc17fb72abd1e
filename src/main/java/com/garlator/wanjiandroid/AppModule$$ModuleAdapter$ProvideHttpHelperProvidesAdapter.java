/*
 * Dagger 1 binding for HttpHelper. It resolves HttpHelperSwitcher from the graph, and the module
 * returns whatever helper that switcher picks.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.HttpHelperSwitcher;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideHttpHelper}.
 */
public final class AppModule$$ModuleAdapter$ProvideHttpHelperProvidesAdapter extends ProvidesBinding<HttpHelper> implements Provider<HttpHelper> {
  private final AppModule module;
  private Binding<HttpHelperSwitcher> switcherBinding;

  public AppModule$$ModuleAdapter$ProvideHttpHelperProvidesAdapter(AppModule module) {
    // true makes the binding a singleton, so the switcher is asked only on the first request.
    // Later switcher changes do not reach consumers that are injected after that.
    super("com.garlator.wanjiandroid.request.helper.HttpHelper", true, "com.garlator.wanjiandroid.AppModule", "provideHttpHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // The switcher is resolved only when the graph links this binding, before any get.
    switcherBinding = (Binding<HttpHelperSwitcher>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelperSwitcher", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public HttpHelper get() {
    // The switcher's choice at this moment becomes the cached HttpHelper.
    return module.provideHttpHelper(switcherBinding.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(switcherBinding);
  }
}
