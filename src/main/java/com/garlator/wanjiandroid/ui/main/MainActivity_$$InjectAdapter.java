/*
 * Dagger 1 members binding for MainActivity_. attach links MainActivity's members binding,
 * getDependencies reports it, and injectMembers delegates to it, so injection works only after
 * attach.
 */
package com.garlator.wanjiandroid.ui.main;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects MainActivity_ through the members binding of MainActivity, so its qualified fields keep their keys.
 */
public final class MainActivity_$$InjectAdapter extends Binding<MainActivity_> implements MembersInjector<MainActivity_> {
  private Binding<MainActivity> supertype;

  public MainActivity_$$InjectAdapter() {
    // The null provide key limits the binding to members injection into an existing instance, and
    // NOT_SINGLETON means nothing is cached.
    super(null, "members/com.garlator.wanjiandroid.ui.main.MainActivity_", NOT_SINGLETON, MainActivity_.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // MainActivity_ is passed as the requiring object, so a failed link names it.
    supertype = (Binding<MainActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.main.MainActivity", MainActivity_.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MainActivity_ object) {
    supertype.injectMembers(object);
  }
}
