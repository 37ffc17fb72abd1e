/*
 * Dagger 1 module adapter that tells the object graph what NetworkSpeedActivityModule injects; it
 * adds no static injections and includes no other modules.
 */
package com.garlator.wanjiandroid.ui.network;

import dagger.internal.ModuleAdapter;

public final class NetworkSpeedActivityModule$$ModuleAdapter extends ModuleAdapter<NetworkSpeedActivityModule> {
  /**
   * Members key of NetworkSpeedActivity_, the one type this module may inject.
   */
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.ui.network.NetworkSpeedActivity_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public NetworkSpeedActivityModule$$ModuleAdapter() {
    // The trailing flags follow the annotation: no overrides, complete=false, library=true.
    super(NetworkSpeedActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
