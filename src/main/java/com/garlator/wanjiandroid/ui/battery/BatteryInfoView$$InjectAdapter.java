/*
 * Dagger members injector for BatteryInfoView: attach looks up the BatteryUtils binding by its key
 * through the linker, getDependencies reports it as a members dependency, and injectMembers copies
 * its value into the view's batteryUtils field, so attach must run before injectMembers.
 */
package com.garlator.wanjiandroid.ui.battery;

import com.garlator.wanjiandroid.base.BatteryUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BatteryInfoView$$InjectAdapter extends Binding<Object> implements MembersInjector<Object> {
  private Binding<BatteryUtils> batteryUtils;

  public BatteryInfoView$$InjectAdapter() {
    // A null provide key means this binding only injects members; it is not a singleton.
    super(null, "members/com.garlator.wanjiandroid.ui.battery.BatteryInfoView", false, BatteryInfoView.class);
  }

  @Override
  public final void attach(Linker linker) {
    batteryUtils = (Binding<BatteryUtils>) linker.requestBinding("com.garlator.wanjiandroid.base.BatteryUtils", BatteryInfoView.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(batteryUtils);
  }

  @Override
  public final void injectMembers(Object object) {
    BatteryInfoView target = (BatteryInfoView)object;
    target.batteryUtils = batteryUtils.get();
  }

}
