/*
 * Describes SettingsMainActivityModule to the Dagger 1 runtime. It gives the one members key the
 * module may inject, with no static injections and no included modules, and hands these to the
 * ModuleAdapter base.
 */
package com.garlator.wanjiandroid.ui.settings;

import dagger.internal.ModuleAdapter;

public final class SettingsMainActivityModule$$ModuleAdapter extends ModuleAdapter<SettingsMainActivityModule> {
  /**
   * Dagger member-injection keys carry the members/ prefix before the class name.
   */
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public SettingsMainActivityModule$$ModuleAdapter() {
    // The trailing flags follow the annotation: no overrides, complete=false, library=true.
    super(SettingsMainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
