/*
 * Builds BatteryUtils and injects its fields for Dagger's object graph. attach looks up the
 * Context binding through the Linker, then get creates an instance with the no-argument
 * constructor and fills its context field via injectMembers. attach must run before get or
 * injectMembers, because contextBinding stays null until then.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BatteryUtils$$InjectAdapter extends Binding<BatteryUtils> implements MembersInjector<BatteryUtils>, Provider<BatteryUtils> {
  private Binding<Context> contextBinding;

  public BatteryUtils$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on BatteryUtils.
    super("com.garlator.wanjiandroid.base.BatteryUtils", "members/com.garlator.wanjiandroid.base.BatteryUtils", true, BatteryUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BatteryUtils.class, getClass().getClassLoader());
  }

  @Override
  public BatteryUtils get() {
    BatteryUtils result = new BatteryUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is reported only as a members-injection dependency because construction takes no
    // arguments.
    injectMembersBindings.add(contextBinding);
  }

  @Override
  public void injectMembers(BatteryUtils object) {
    object.context = contextBinding.get();
  }
}
