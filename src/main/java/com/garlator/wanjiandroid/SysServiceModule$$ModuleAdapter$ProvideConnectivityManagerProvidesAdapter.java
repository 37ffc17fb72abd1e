/*
 * Connects the module's ConnectivityManager provider method to the object graph. attach looks up
 * the Context binding through the linker, get hands the current Context to the module method, and
 * getDependencies names that Context binding so the graph can validate it. attach has to run
 * first, because get reads the context field that attach fills in.
 */
package com.garlator.wanjiandroid;

import android.net.ConnectivityManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link SysServiceModule#provideConnectivityManager}.
 */
public final class SysServiceModule$$ModuleAdapter$ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
  private final SysServiceModule module;
  private Binding<Context> context;

  public SysServiceModule$$ModuleAdapter$ProvideConnectivityManagerProvidesAdapter(SysServiceModule module) {
    // Not a singleton: each request asks the context again.
    super("android.net.ConnectivityManager", false, "com.garlator.wanjiandroid.SysServiceModule", "provideConnectivityManager");
    this.module = module;
    // Marked as a library binding so the graph does not flag it when nothing injects a
    // ConnectivityManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SysServiceModule.class, getClass().getClassLoader());
  }

  @Override
  public ConnectivityManager get() {
    return module.provideConnectivityManager(context.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }
}
