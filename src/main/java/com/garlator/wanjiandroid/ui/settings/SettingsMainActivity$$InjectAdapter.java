/*
 * Dagger binding for SettingsMainActivity. attach looks up four bindings by key from the linker.
 * injectMembers sets bus, networkHelper and baseUrls, then hands off to BaseActivity's member
 * binding. get constructs a new activity and injects it. attach must run before injectMembers or
 * get, because until then the binding fields are null.
 */
package com.garlator.wanjiandroid.ui.settings;

import com.squareup.otto.Bus;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding Binding<T>} implementation which uses {@link javax.inject.Inject @Inject}
 * annotated fields to set values of a {@code T} instance.
 */
public final class SettingsMainActivity$$InjectAdapter extends Binding<SettingsMainActivity>
        implements MembersInjector<SettingsMainActivity>, Provider<SettingsMainActivity> {
    private Binding<Bus> busBinding;
    private Binding<NetworkHelper> networkHelperBinding;
    private Binding<BaseUrls> baseUrlsBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public SettingsMainActivity$$InjectAdapter() {
        // Gives the provide key and the members key, and false marks the binding as not a
        // singleton, so each get call builds a new instance.
        super("com.garlator.wanjiandroid.ui.settings.SettingsMainActivity", "members/com.garlator.wanjiandroid.ui.settings.SettingsMainActivity", false, SettingsMainActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        // The key includes the Named("any") qualifier from the bus field and has to match the key
        // that the providing module registers.
        busBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=any)/com.squareup.otto.Bus", SettingsMainActivity.class, getClass().getClassLoader());
        networkHelperBinding = (Binding<NetworkHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.NetworkHelper", SettingsMainActivity.class, getClass().getClassLoader());
        baseUrlsBinding = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", SettingsMainActivity.class, getClass().getClassLoader());
        // The members/ key asks only for BaseActivity's field injection, so the supertype's fields
        // are filled without constructing a BaseActivity.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.base.BaseActivity", SettingsMainActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(SettingsMainActivity object) {
        object.bus = busBinding.get();
        object.networkHelper = networkHelperBinding.get();
        object.baseUrls = baseUrlsBinding.get();
        // The supertype's fields are injected after this class's own three fields.
        baseActivityBinding.injectMembers(object);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are reported as member-injection dependencies and none as get
        // dependencies.
        injectMembersBindings.add(busBinding);
        injectMembersBindings.add(networkHelperBinding);
        injectMembersBindings.add(baseUrlsBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public final SettingsMainActivity get() {
        // The Provider path constructs the activity directly and then fills its fields through the
        // same injectMembers.
        SettingsMainActivity result = new SettingsMainActivity();
        injectMembers(result);
        return result;
    }

}
