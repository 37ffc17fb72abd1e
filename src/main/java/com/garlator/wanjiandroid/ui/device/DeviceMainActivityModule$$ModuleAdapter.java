/*
 * Dagger 1 module adapter that describes DeviceMainActivityModule to the object graph: what it
 * injects, plus its empty static-injection and include lists.
 */
package com.garlator.wanjiandroid.ui.device;

import dagger.internal.ModuleAdapter;

public final class DeviceMainActivityModule$$ModuleAdapter extends ModuleAdapter<DeviceMainActivityModule> {
  /**
   * Members key of DeviceMainActivity_, the one type this module may inject.
   */
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.ui.device.DeviceMainActivity_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public DeviceMainActivityModule$$ModuleAdapter() {
    // The trailing flags follow the annotation: no overrides, complete=false, library=true.
    super(DeviceMainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
