/*
 * Describes FeedbackActivityModule to the Dagger 1 runtime. It gives the one members key the
 * module may inject, with no static injections and no included modules, and hands these to the
 * ModuleAdapter base.
 */
package com.garlator.wanjiandroid.ui.settings;

import dagger.internal.ModuleAdapter;

public final class FeedbackActivityModule$$ModuleAdapter extends ModuleAdapter<FeedbackActivityModule> {
  /**
   * Dagger member-injection keys carry the members/ prefix before the class name.
   */
  private static final String[] INJECTS = {
      "members/com.garlator.wanjiandroid.ui.settings.FeedbackActivity_",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public FeedbackActivityModule$$ModuleAdapter() {
    // The trailing flags follow the annotation: no overrides, complete=false, library=true.
    super(FeedbackActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
