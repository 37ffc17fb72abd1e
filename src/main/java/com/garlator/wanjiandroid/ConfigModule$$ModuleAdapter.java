/*
 * Registers ConfigModule's AppConfig and BaseUrls bindings with a Dagger 1 graph. The module
 * injects no classes of its own; it only supplies bindings to others.
 */
package com.garlator.wanjiandroid;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Adapter for {@link ConfigModule}.
 */
public final class ConfigModule$$ModuleAdapter extends ModuleAdapter<ConfigModule> {
  /**
   * Empty because ConfigModule declares no injects.
   */
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public ConfigModule$$ModuleAdapter() {
    // complete false and library true mirror the annotation on ConfigModule.
    super(ConfigModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ConfigModule module) {
    map.contributeProvidesBinding("com.garlator.wanjiandroid.configs.app.AppConfig", new ConfigModule$$ModuleAdapter$ProvideAppConfigProvidesAdapter(module));
    map.contributeProvidesBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", new ConfigModule$$ModuleAdapter$ProvideBaseUrlsProvidesAdapter(module));
  }
}
