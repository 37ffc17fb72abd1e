/*
 * Dagger binding for MyCryptoDESHelper; the false flag leaves it unscoped. attach requests the
 * CryptoDesHelper and AppConfig bindings by key. get then constructs the object with the default
 * constructor, and injectMembers fills both fields from those bindings, so attach has to run
 * first. getDependencies reports both bindings for graph validation.
 */
package com.garlator.wanjiandroid.base;

import com.garlator.wanjiandroid.configs.app.AppConfig;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyCryptoDESHelper$$InjectAdapter extends Binding<MyCryptoDESHelper> implements Provider<MyCryptoDESHelper>, MembersInjector<MyCryptoDESHelper> {
    private Binding<CryptoDesHelper> cryptoDesHelper;
    private Binding<AppConfig> appConfig;

    public MyCryptoDESHelper$$InjectAdapter() {
        super("com.garlator.wanjiandroid.base.MyCryptoDESHelper",
                "members/com.garlator.wanjiandroid.base.MyCryptoDESHelper",
                false, MyCryptoDESHelper.class);
    }

    private MyCryptoDESHelper newInstance() {
        final MyCryptoDESHelper result = new MyCryptoDESHelper();
        injectMembers(result);
        return result;
    }

    @Override
    public void attach(final Linker linker) {
        cryptoDesHelper = (Binding<CryptoDesHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.CryptoDesHelper", MyCryptoDESHelper.class,
                getClass().getClassLoader());
        appConfig = (Binding<AppConfig>) linker.requestBinding("com.garlator.wanjiandroid.configs.app.AppConfig", MyCryptoDESHelper.class,
                getClass().getClassLoader());
    }

    @Override
    public MyCryptoDESHelper get() {
        final MyCryptoDESHelper result = new MyCryptoDESHelper();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final MyCryptoDESHelper object) {
        // Both fields are set only after construction, so neither is usable inside a constructor;
        // each get() call fetches fresh values from the bound providers.
        object.cryptoDesHelper = cryptoDesHelper.get();
        object.appConfig = appConfig.get();
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Listed as members-injection dependencies, matching field injection.
        injectMembersBindings.add(cryptoDesHelper);
        injectMembersBindings.add(appConfig);
    }
}
