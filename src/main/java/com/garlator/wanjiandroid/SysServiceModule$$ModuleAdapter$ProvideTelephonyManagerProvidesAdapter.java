/*
 * Connects the module's TelephonyManager provider method to the object graph. attach looks up the
 * Context binding through the linker, get hands the current Context to the module method, and
 * getDependencies names that Context binding so the graph can validate it. attach has to run
 * first, because get reads the context field that attach fills in.
 */
package com.garlator.wanjiandroid;

import android.telephony.TelephonyManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link SysServiceModule#provideTelephonyManager}.
 */
public final class SysServiceModule$$ModuleAdapter$ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager> implements Provider<TelephonyManager> {
  private final SysServiceModule module;
  private Binding<Context> context;

  public SysServiceModule$$ModuleAdapter$ProvideTelephonyManagerProvidesAdapter(SysServiceModule module) {
    // Not a singleton: each request asks the context again.
    super("android.telephony.TelephonyManager", false, "com.garlator.wanjiandroid.SysServiceModule", "provideTelephonyManager");
    this.module = module;
    // Marked as a library binding so the graph does not flag it when nothing injects a
    // TelephonyManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SysServiceModule.class, getClass().getClassLoader());
  }

  @Override
  public TelephonyManager get() {
    return module.provideTelephonyManager(context.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }
}
