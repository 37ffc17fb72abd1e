/*
 * Dagger binding that builds AppUpdateHttpHandler instances and fills their three injected fields.
 * The linker first calls attach, which looks up bindings for BaseUrls, HttpHelper and
 * RequestIniter. injectMembers and get may run only after that, because both dereference those
 * bindings. get constructs a handler with the no-argument constructor and then runs injectMembers
 * on it.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.RequestIniter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppUpdateHttpHandler$$InjectAdapter
    extends Binding<AppUpdateHttpHandler>
    implements MembersInjector<AppUpdateHttpHandler>, Provider<AppUpdateHttpHandler>
{
    private Binding<BaseUrls> urls;
    private Binding<HttpHelper> httpHelper;
    private Binding<RequestIniter> requestIniter;

    public AppUpdateHttpHandler$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key; false marks
        // the binding as not a singleton.
        super("com.garlator.wanjiandroid.request.AppUpdateHttpHandler", "members/com.garlator.wanjiandroid.request.AppUpdateHttpHandler", false,
            AppUpdateHttpHandler.class);
    }


    @Override
    public void attach(Linker linker) {
        urls = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", AppUpdateHttpHandler.class, getClass().getClassLoader());
        httpHelper = (Binding<HttpHelper>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", AppUpdateHttpHandler.class, getClass().getClassLoader());
        requestIniter = (Binding<RequestIniter>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.RequestIniter", AppUpdateHttpHandler.class, getClass().getClassLoader());
    }


    @Override
    public void injectMembers(AppUpdateHttpHandler object) {
        object.urls = urls.get();
        object.httpHelper = httpHelper.get();
        object.requestIniter = requestIniter.get();
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are reported as members-injection dependencies. The constructor needs none, so
        // getBindings stays empty.
        injectMembersBindings.add(urls);
        injectMembersBindings.add(httpHelper);
        injectMembersBindings.add(requestIniter);
    }

    @Override
    public AppUpdateHttpHandler get() {
        AppUpdateHttpHandler result = new AppUpdateHttpHandler();
        injectMembers(result);
        return result;
    }

}
