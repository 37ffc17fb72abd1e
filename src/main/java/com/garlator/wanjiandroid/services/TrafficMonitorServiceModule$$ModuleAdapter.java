/*
 * Tells Dagger that TrafficMonitorServiceModule's single entry point is members injection of
 * TrafficMonitorService_. The module contributes no bindings of its own here.
 */
package com.garlator.wanjiandroid.services;

import dagger.internal.ModuleAdapter;

public final class TrafficMonitorServiceModule$$ModuleAdapter extends ModuleAdapter<TrafficMonitorServiceModule> {
  /**
   * The "members/" prefix names a members-injection binding, not a provided instance.
   */
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.services.TrafficMonitorService_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public TrafficMonitorServiceModule$$ModuleAdapter() {
    // The trailing flags follow the annotation: no overrides, complete=false, library=true.
    super(TrafficMonitorServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
