/*
 * Member-injection binding for MainAccelerateView. attach asks the linker for the ActivityManager
 * binding, getDependencies lists it among the member dependencies, and injectMembers copies its
 * instance into the processManager field, so attach must come before injectMembers. The binding
 * supplies no instances of the view and is not a singleton.
 */
package com.garlator.wanjiandroid.ui.main;

import android.app.ActivityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MainAccelerateView$$InjectAdapter extends Binding<MainAccelerateView> implements MembersInjector<MainAccelerateView> {
  private Binding<ActivityManager> activityManager;

  public MainAccelerateView$$InjectAdapter() {
    super(null, "members/com.garlator.wanjiandroid.ui.main.MainAccelerateView", NOT_SINGLETON, MainAccelerateView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityManager = (Binding<ActivityManager>) linker.requestBinding("android.app.ActivityManager", MainAccelerateView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityManager);
  }

  @Override
  public void injectMembers(MainAccelerateView object) {
    object.processManager = activityManager.get();
  }

}
