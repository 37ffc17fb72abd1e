/*
 * Dagger 1 binding for BaseUrls that resolves AppConfig from the graph and passes it to
 * ConfigModule.provideBaseUrls.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.configs.app.AppConfig;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link ConfigModule#provideBaseUrls}.
 */
public final class ConfigModule$$ModuleAdapter$ProvideBaseUrlsProvidesAdapter extends ProvidesBinding<BaseUrls> implements Provider<BaseUrls> {
  private final ConfigModule module;
  private Binding<AppConfig> appConfigBinding;

  public ConfigModule$$ModuleAdapter$ProvideBaseUrlsProvidesAdapter(ConfigModule module) {
    super("com.garlator.wanjiandroid.configs.urls.BaseUrls", false, "com.garlator.wanjiandroid.ConfigModule", "provideBaseUrls");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Resolves the AppConfig key, which ConfigModule's other binding supplies.
    appConfigBinding = (Binding<AppConfig>) linker.requestBinding("com.garlator.wanjiandroid.configs.app.AppConfig", ConfigModule.class, getClass().getClassLoader());
  }

  @Override
  public BaseUrls get() {
    // Not a singleton, so getUrls is called again on each request.
    return module.provideBaseUrls(appConfigBinding.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The config is listed as a dependency so the graph links it before this binding is used.
    getBindings.add(appConfigBinding);
  }
}
