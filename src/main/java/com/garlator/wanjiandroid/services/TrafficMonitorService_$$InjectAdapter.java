/*
 * Injects a TrafficMonitorService_ by forwarding the whole job to the members binding of its
 * parent class TrafficMonitorService. That binding is requested in attach, listed as a members
 * dependency, and then used by injectMembers. attach must run before injectMembers.
 */
package com.garlator.wanjiandroid.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects TrafficMonitorService_ through the members binding of TrafficMonitorService, so its qualified fields keep their keys.
 */
public final class TrafficMonitorService_$$InjectAdapter extends Binding<TrafficMonitorService_> implements MembersInjector<TrafficMonitorService_> {
  private Binding<TrafficMonitorService> supertype;

  public TrafficMonitorService_$$InjectAdapter() {
    // The provide key is null because this binding only fills fields of an existing object and
    // never constructs one.
    super(null, "members/com.garlator.wanjiandroid.services.TrafficMonitorService_", NOT_SINGLETON, TrafficMonitorService_.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The trailing false and true mean that no injections are required and the binding is a
    // library binding. This lets the parent binding resolve even if the parent class has no
    // injected members.
    supertype = (Binding<TrafficMonitorService>) linker.requestBinding("members/com.garlator.wanjiandroid.services.TrafficMonitorService", TrafficMonitorService_.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // This goes into injectMembersBindings, not getBindings, because only the parent's members are
    // injected and no instance is obtained from it.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TrafficMonitorService_ object) {
    supertype.injectMembers(object);
  }
}
