/*
 * Dagger binding that builds TrafficMonitorService and fills its bus field. attach must run first,
 * since it resolves busBinding, which injectMembers reads. getDependencies reports bus only as a
 * member dependency, because construction itself needs nothing.
 */
package com.garlator.wanjiandroid.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrafficMonitorService$$InjectAdapter extends Binding<TrafficMonitorService> implements Provider<TrafficMonitorService>, MembersInjector<TrafficMonitorService> {
  private Binding<Bus> busBinding;

  public TrafficMonitorService$$InjectAdapter() {
    // The false argument marks this as a non-singleton binding, so each get call builds a new
    // instance.
    super("com.garlator.wanjiandroid.services.TrafficMonitorService", "members/com.garlator.wanjiandroid.services.TrafficMonitorService", false, com.garlator.wanjiandroid.services.TrafficMonitorService.class);
  }

  @Override public void attach(Linker linker) {
    // The key is Bus qualified by @Named("any"), which matches the annotation on the service's
    // field.
    busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=any)/com.squareup.otto.Bus", com.garlator.wanjiandroid.services.TrafficMonitorService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  @Override public TrafficMonitorService get() {
    // Uses the no-argument constructor, then sets fields through injectMembers.
    com.garlator.wanjiandroid.services.TrafficMonitorService result = new com.garlator.wanjiandroid.services.TrafficMonitorService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.garlator.wanjiandroid.services.TrafficMonitorService object) {
    object.bus = busBinding.get();
  }

}
