/*
 * Supplies DeviceUtils to Dagger with its Context and LocationManager fields filled in. attach
 * resolves both bindings through the Linker by their class-name keys, and get builds an instance
 * with the no-argument constructor and passes it to injectMembers. getDependencies reports both
 * bindings so the graph can link them. Calling get or injectMembers before attach would
 * dereference null bindings.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.location.LocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceUtils$$InjectAdapter extends Binding<DeviceUtils> implements MembersInjector<DeviceUtils>, Provider<DeviceUtils> {
  private Binding<Context> contextBinding;
  private Binding<LocationManager> locationManagerBinding;

  public DeviceUtils$$InjectAdapter() {
    // The true argument marks the binding as singleton, as DeviceUtils is annotated @Singleton.
    super("com.garlator.wanjiandroid.base.DeviceUtils", "members/com.garlator.wanjiandroid.base.DeviceUtils", true, DeviceUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", DeviceUtils.class, getClass().getClassLoader());
    locationManagerBinding = (Binding<LocationManager>) linker.requestBinding("android.location.LocationManager", DeviceUtils.class, getClass().getClassLoader());
  }

  @Override
  public DeviceUtils get() {
    DeviceUtils result = new DeviceUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(locationManagerBinding);
  }

  @Override
  public void injectMembers(DeviceUtils object) {
    object.context = contextBinding.get();
    object.locationManager = locationManagerBinding.get();
  }
}
