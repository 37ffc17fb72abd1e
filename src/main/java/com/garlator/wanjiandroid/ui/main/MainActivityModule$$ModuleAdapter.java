/*
 * Describes MainActivityModule to Dagger: it may inject MainActivity_ and MainAccelerateView_, it
 * has no static injections or includes, and its flags match the module's complete=false and
 * library=true settings.
 */
package com.garlator.wanjiandroid.ui.main;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@literal @}{@link Provides} methods for MainActivityModule.
 */
@SuppressWarnings("ALL")
public final class MainActivityModule$$ModuleAdapter extends ModuleAdapter<MainActivityModule> {
  private static final String[] INJECTS = {
    "members/com.garlator.wanjiandroid.ui.main.MainActivity_",
    "members/com.garlator.wanjiandroid.ui.main.MainAccelerateView_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public MainActivityModule$$ModuleAdapter() {
    super(MainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
