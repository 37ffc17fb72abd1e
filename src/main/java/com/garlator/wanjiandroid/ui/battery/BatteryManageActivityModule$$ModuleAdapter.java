/*
 * Describes BatteryManageActivityModule to Dagger: the three member-injection keys it may inject,
 * with no static injections or includes, not overriding, incomplete and a library module.
 */
package com.garlator.wanjiandroid.ui.battery;

import dagger.internal.ModuleAdapter;

public final class BatteryManageActivityModule$$ModuleAdapter extends ModuleAdapter<BatteryManageActivityModule> {
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.ui.battery.BatteryManageActivity_", 
      "members/com.garlator.wanjiandroid.ui.battery.BatteryInfoView_", 
      "members/com.garlator.wanjiandroid.ui.battery.BatteryTimeView_", 
  };
  private static final Class<?>[] STATIC_INJECTIONS = {

  };
  private static final Class<?>[] INCLUDES = {

  };

  public BatteryManageActivityModule$$ModuleAdapter() {
    // Argument order here is overrides false, complete false, library true.
    super(BatteryManageActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
