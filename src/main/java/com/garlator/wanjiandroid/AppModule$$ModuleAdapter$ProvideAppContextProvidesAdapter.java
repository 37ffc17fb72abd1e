/*
 * Dagger 1 binding for the plain android.content.Context key. It returns the context that
 * AppModule was constructed with, which App passes as itself.
 */
package com.garlator.wanjiandroid;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideAppContext}.
 */
public final class AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideAppContextProvidesAdapter(AppModule module) {
    // true makes this a singleton binding. It has no dependencies, so it needs no attach step.
    super("android.content.Context", true, "com.garlator.wanjiandroid.AppModule", "provideAppContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.provideAppContext();
  }
}
