/*
 * Adapter that lets Dagger's Linker build and inject OSHelper. The Linker calls attach first,
 * which resolves one binding per dependency, and only after that can get or injectMembers read
 * from those bindings. get builds the helper by passing the Context binding's value to the
 * constructor, then fills the four injected fields through injectFields. getDependencies reports
 * the Context as a construction dependency and the four others as field dependencies.
 */
package com.garlator.wanjiandroid.base;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OSHelper$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<TelephonyManager> telephonyManager;
  private Binding<WifiManager> wifiManager;
  private Binding<Md5Helper> md5Helper;
  private Binding<ActivityManager> activityManager;
  private Binding<Context> context;

  public OSHelper$$InjectAdapter() {
    // Arguments are the provide key, the members key, the singleton flag and the requiring class;
    // true matches OSHelper's @Singleton.
    super("com.garlator.wanjiandroid.base.OSHelper", "members/com.garlator.wanjiandroid.base.OSHelper", true, OSHelper.class);
  }

  private OSHelper newOSHelper() {
    OSHelper result = new OSHelper(context.get());
    injectFields(result);
    return result;
  }

  private void injectFields(OSHelper object) {
    object.telephonyManager = telephonyManager.get();
    object.wifiManager = wifiManager.get();
    object.md5Helper = md5Helper.get();
    object.activityManager = activityManager.get();
  }

  @Override
  public final void attach(Linker linker) {
    // Each binding is looked up by the fully qualified type name as key, with OSHelper named as
    // the class that requires it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", OSHelper.class, getClass().getClassLoader());
    telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", OSHelper.class, getClass().getClassLoader());
    wifiManager = (Binding<WifiManager>) linker.requestBinding("android.net.wifi.WifiManager", OSHelper.class, getClass().getClassLoader());
    md5Helper = (Binding<Md5Helper>) linker.requestBinding("com.garlator.wanjiandroid.base.Md5Helper", OSHelper.class, getClass().getClassLoader());
    activityManager = (Binding<ActivityManager>) linker.requestBinding("android.app.ActivityManager", OSHelper.class, getClass().getClassLoader());
  }

  @Override
  public final Object get() {
    // Constructor injection comes first and field injection second, so every field is set by the
    // time the instance is returned.
    OSHelper result = new OSHelper(context.get());
    injectFields(result);
    return result;
  }

  @Override
  public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Context goes into the first set because it is a constructor argument; the others are only
    // needed when fields are injected.
    getBindings.add(context);
    injectMembersBindings.add(telephonyManager);
    injectMembersBindings.add(wifiManager);
    injectMembersBindings.add(md5Helper);
    injectMembersBindings.add(activityManager);
  }

  @Override
  public final void injectMembers(Object object) {
    // Injects only the four fields and leaves the object's Context unchanged.
    injectFields((OSHelper) object);
  }

}
