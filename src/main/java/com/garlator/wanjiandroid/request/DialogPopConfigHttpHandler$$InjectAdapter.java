/*
 * Dagger binding for DialogPopConfigHttpHandler. attach resolves bindings for BaseUrls, HttpHelper
 * and OSHelper through the linker. injectMembers copies each binding's current value into the
 * matching field, and get creates a handler through its no-argument constructor before injecting
 * it. attach has to run first, because the other methods read the binding fields it sets.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DialogPopConfigHttpHandler$$InjectAdapter
    extends Binding<DialogPopConfigHttpHandler>
    implements MembersInjector<DialogPopConfigHttpHandler>, Provider<DialogPopConfigHttpHandler>
{
    private Binding<BaseUrls> urls;
    private Binding<HttpHelper> httpHelper;
    private Binding<OSHelper> osHelper;

    public DialogPopConfigHttpHandler$$InjectAdapter() {
        // The arguments are the provider key, the members-injection key, false for not a
        // singleton, and the class that requires the binding.
        super("com.garlator.wanjiandroid.request.DialogPopConfigHttpHandler", "members/com.garlator.wanjiandroid.request.DialogPopConfigHttpHandler", false,
            DialogPopConfigHttpHandler.class);
    }


    @Override
    public void attach(Linker linker) {
        urls = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", DialogPopConfigHttpHandler.class, getClass().getClassLoader());
        httpHelper = (Binding<HttpHelper>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", DialogPopConfigHttpHandler.class, getClass().getClassLoader());
        // Each lookup names DialogPopConfigHttpHandler as the requester. The cast is unchecked, so
        // the key string alone decides the binding's type.
        osHelper = (Binding<OSHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.OSHelper", DialogPopConfigHttpHandler.class, getClass().getClassLoader());
    }


    @Override
    public void injectMembers(DialogPopConfigHttpHandler object) {
        object.urls = urls.get();
        object.httpHelper = httpHelper.get();
        object.osHelper = osHelper.get();
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(urls);
        injectMembersBindings.add(httpHelper);
        injectMembersBindings.add(osHelper);
    }

    @Override
    public DialogPopConfigHttpHandler get() {
        DialogPopConfigHttpHandler result = new DialogPopConfigHttpHandler();
        injectMembers(result);
        return result;
    }

}
