/*
 * Creates CryptoDesHelper instances and fills its three injected fields for Dagger. attach
 * resolves the Hexer, OSHelper and Md5Helper bindings through the Linker by their class-name keys.
 * get calls the no-argument constructor and then injectMembers, which copies each binding's
 * current value into the matching field. attach has to run first, because the binding fields stay
 * null until then.
 */
package com.garlator.wanjiandroid.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CryptoDesHelper$$InjectAdapter extends Binding<CryptoDesHelper> implements MembersInjector<CryptoDesHelper>, Provider<CryptoDesHelper> {
  private Binding<Hexer> hexerBinding;
  private Binding<OSHelper> osHelperBinding;
  private Binding<Md5Helper> md5HelperBinding;

  public CryptoDesHelper$$InjectAdapter() {
    // The singleton flag true mirrors the @Singleton annotation on CryptoDesHelper.
    super("com.garlator.wanjiandroid.base.CryptoDesHelper", "members/com.garlator.wanjiandroid.base.CryptoDesHelper", true, CryptoDesHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    hexerBinding = (Binding<Hexer>) linker.requestBinding("com.garlator.wanjiandroid.base.Hexer", CryptoDesHelper.class, getClass().getClassLoader());
    osHelperBinding = (Binding<OSHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.OSHelper", CryptoDesHelper.class, getClass().getClassLoader());
    md5HelperBinding = (Binding<Md5Helper>) linker.requestBinding("com.garlator.wanjiandroid.base.Md5Helper", CryptoDesHelper.class, getClass().getClassLoader());
  }

  @Override
  public CryptoDesHelper get() {
    CryptoDesHelper result = new CryptoDesHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies. None are needed to construct the object, so
    // getBindings is left untouched.
    injectMembersBindings.add(hexerBinding);
    injectMembersBindings.add(osHelperBinding);
    injectMembersBindings.add(md5HelperBinding);
  }

  @Override
  public void injectMembers(CryptoDesHelper object) {
    object.hexer = hexerBinding.get();
    object.osHelper = osHelperBinding.get();
    object.md5Helper = md5HelperBinding.get();
  }
}
