/*
 * Dagger binding that creates DeviceMainActivity instances and fills their injected fields. attach
 * must run first, because it resolves the OSHelper, NetworkHelper and BaseActivity bindings. get
 * and injectMembers then read from those bindings. They set this class's two fields and hand the
 * same object to the BaseActivity members binding.
 */
package com.garlator.wanjiandroid.ui.device;

import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds resources from {@link DeviceMainActivity}.
 */
public final class DeviceMainActivity$$InjectAdapter extends Binding<DeviceMainActivity> implements Provider<DeviceMainActivity>, MembersInjector<DeviceMainActivity> {
  private Binding<OSHelper> osHelper;
  private Binding<NetworkHelper> networkHelper;
  private Binding<BaseActivity> supertype;

  /**
   * The false argument marks the binding as not a singleton, so each get() call builds a fresh
   * activity. The second key carries the members/ prefix used for field-only injection.
   */
  public DeviceMainActivity$$InjectAdapter() {
    super("com.garlator.wanjiandroid.ui.device.DeviceMainActivity", "members/com.garlator.wanjiandroid.ui.device.DeviceMainActivity", false, DeviceMainActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    osHelper = (Binding<OSHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.OSHelper", DeviceMainActivity.class, getClass().getClassLoader());
    networkHelper = (Binding<NetworkHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.NetworkHelper", DeviceMainActivity.class, getClass().getClassLoader());
    // The members/ key asks for BaseActivity's field-injection binding rather than a provider,
    // since only the inherited fields are filled through it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.base.BaseActivity", DeviceMainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(osHelper);
    injectMembersBindings.add(networkHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final DeviceMainActivity get() {
    DeviceMainActivity result = new DeviceMainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(DeviceMainActivity object) {
    object.osHelper = osHelper.get();
    object.networkHelper = networkHelper.get();
    // The subclass fields are set first, then the parent's injected fields are filled on the same
    // object.
    supertype.injectMembers(object);
  }

}
