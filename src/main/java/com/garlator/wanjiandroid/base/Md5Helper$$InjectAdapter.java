/*
 * Dagger binding for Md5Helper: attach asks the linker for the Hexer binding, and get or
 * injectMembers then copies its instance into the hexer field, so attach must run before either.
 */
package com.garlator.wanjiandroid.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class Md5Helper$$InjectAdapter extends Binding<Md5Helper> implements Provider<Md5Helper>, MembersInjector<Md5Helper> {
    private Binding<Hexer> hexer;

    public Md5Helper$$InjectAdapter() {
        super("com.garlator.wanjiandroid.base.Md5Helper",
                "members/com.garlator.wanjiandroid.base.Md5Helper",
                true, Md5Helper.class);
    }

    private Md5Helper newInstance() {
        final Md5Helper result = new Md5Helper();
        injectMembers(result);
        return result;
    }

    @Override
    public void attach(final Linker linker) {
        hexer = (Binding<Hexer>) linker.requestBinding("com.garlator.wanjiandroid.base.Hexer", Md5Helper.class,
                getClass().getClassLoader());
    }

    @Override
    public Md5Helper get() {
        final Md5Helper result = new Md5Helper();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final Md5Helper object) {
        // Runs after construction, so Md5Helper's constructor cannot use hexer.
        object.hexer = hexer.get();
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Hexer is reported only as a members dependency because the constructor takes no
        // arguments.
        injectMembersBindings.add(hexer);
    }
}
