/*
 * Dagger 1 binding that injects a SettingsMainActivity_ by handing it to the members binding of
 * its superclass SettingsMainActivity. Dagger calls attach() during linking to fill the supertype
 * field, and getDependencies and injectMembers both use that field, so they rely on attach()
 * having run first.
 */
package com.garlator.wanjiandroid.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects SettingsMainActivity_ through the members binding of SettingsMainActivity, so its qualified fields keep their keys.
 */
public final class SettingsMainActivity_$$InjectAdapter extends Binding<SettingsMainActivity_> implements MembersInjector<SettingsMainActivity_> {
  private Binding<SettingsMainActivity> supertype;

  public SettingsMainActivity_$$InjectAdapter() {
    // There is no provides key, only a members key, and the binding is not a singleton, so each
    // activity object is injected on its own.
    super(null, "members/com.garlator.wanjiandroid.ui.settings.SettingsMainActivity_", NOT_SINGLETON, SettingsMainActivity_.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The members/ key asks only for field injection of the superclass, not for a way to construct
    // it. It is requested on behalf of SettingsMainActivity_.
    supertype = (Binding<SettingsMainActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.settings.SettingsMainActivity", SettingsMainActivity_.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The superclass binding is reported as a members dependency, so the linker resolves it before
    // injection.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SettingsMainActivity_ object) {
    supertype.injectMembers(object);
  }
}
