/*
 * Dagger 1 members binding for BatteryTimeView_. attach links the parent's members binding,
 * getDependencies reports it, and injectMembers hands each object to it, so attach must run before
 * any injection.
 */
package com.garlator.wanjiandroid.ui.battery;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects BatteryTimeView_ through the members binding of BatteryTimeView, so its qualified fields keep their keys.
 */
public final class BatteryTimeView_$$InjectAdapter extends Binding<BatteryTimeView_> implements MembersInjector<BatteryTimeView_> {
  private Binding<BatteryTimeView> supertype;

  public BatteryTimeView_$$InjectAdapter() {
    // With a null provide key the binding only injects members into an existing instance, and
    // NOT_SINGLETON means it is not cached.
    super(null, "members/com.garlator.wanjiandroid.ui.battery.BatteryTimeView_", NOT_SINGLETON, BatteryTimeView_.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    supertype = (Binding<BatteryTimeView>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.battery.BatteryTimeView", BatteryTimeView_.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members dependency, not a get dependency, since only injectMembers is used.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BatteryTimeView_ object) {
    supertype.injectMembers(object);
  }
}
