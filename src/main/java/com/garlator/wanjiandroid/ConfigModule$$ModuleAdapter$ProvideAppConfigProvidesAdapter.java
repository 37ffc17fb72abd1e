/*
 * Dagger 1 binding that serves the AppConfig held by ConfigModule.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.configs.app.AppConfig;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding for {@link ConfigModule#provideAppConfig}.
 */
public final class ConfigModule$$ModuleAdapter$ProvideAppConfigProvidesAdapter extends ProvidesBinding<AppConfig> implements Provider<AppConfig> {
  private final ConfigModule module;

  public ConfigModule$$ModuleAdapter$ProvideAppConfigProvidesAdapter(ConfigModule module) {
    // Not a singleton, but the module returns the same stored field every time, so each request
    // still yields the one config passed to the module.
    super("com.garlator.wanjiandroid.configs.app.AppConfig", false, "com.garlator.wanjiandroid.ConfigModule", "provideAppConfig");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public AppConfig get() {
    return module.provideAppConfig();
  }
}
