/*
 * Dagger 1 binding that serves OkHttpClient from AppModule.provideOKHttpClient, which builds a new
 * client with default settings.
 */
package com.garlator.wanjiandroid;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideOKHttpClient}.
 */
public final class AppModule$$ModuleAdapter$ProvideOKHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideOKHttpClientProvidesAdapter(AppModule module) {
    // true makes the binding a singleton, so the new OkHttpClient is built once per graph and
    // shared by every consumer.
    super("com.squareup.okhttp.OkHttpClient", true, "com.garlator.wanjiandroid.AppModule", "provideOKHttpClient");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public OkHttpClient get() {
    return module.provideOKHttpClient();
  }
}
