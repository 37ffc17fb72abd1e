/*
 * Connects the module's ActivityManager provider method to the object graph. attach looks up the
 * Context binding through the linker, get passes that binding's current Context to the module
 * method, and getDependencies reports the Context binding so the graph can check it. attach must
 * run before get, because get reads the context field that attach sets.
 */
package com.garlator.wanjiandroid;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link SysServiceModule#provideActivityManager}.
 */
public final class SysServiceModule$$ModuleAdapter$ProvideActivityManagerProvidesAdapter extends ProvidesBinding<ActivityManager> implements Provider<ActivityManager> {
  private final SysServiceModule module;
  private Binding<Context> context;

  public SysServiceModule$$ModuleAdapter$ProvideActivityManagerProvidesAdapter(SysServiceModule module) {
    // Not a singleton: each request asks the context again.
    super("android.app.ActivityManager", false, "com.garlator.wanjiandroid.SysServiceModule", "provideActivityManager");
    this.module = module;
    // Marked as a library binding so the graph does not flag it when nothing injects an
    // ActivityManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SysServiceModule.class, getClass().getClassLoader());
  }

  @Override
  public ActivityManager get() {
    return module.provideActivityManager(context.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }
}
