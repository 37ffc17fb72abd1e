/*
 * Dagger binding for InfoCollectHttpHandler, with three injected fields: BaseUrls, HttpHelper and
 * RequestIniter. attach requests their bindings from the linker. injectMembers assigns each
 * binding's value to the field of the same name, and get builds a new handler and injects it.
 * Calling get or injectMembers before attach would dereference null binding fields.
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

public final class InfoCollectHttpHandler$$InjectAdapter
    extends Binding<InfoCollectHttpHandler>
    implements MembersInjector<InfoCollectHttpHandler>, Provider<InfoCollectHttpHandler>
{
    private Binding<BaseUrls> urls;
    private Binding<HttpHelper> httpHelper;
    private Binding<RequestIniter> requestIniter;

    public InfoCollectHttpHandler$$InjectAdapter() {
        // false makes this binding unscoped, so each get returns a fresh handler; the two strings
        // are its provider and members keys.
        super("com.garlator.wanjiandroid.request.InfoCollectHttpHandler", "members/com.garlator.wanjiandroid.request.InfoCollectHttpHandler", false, InfoCollectHttpHandler.class);
    }


    @Override
    public void attach(Linker linker) {
        urls = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", InfoCollectHttpHandler.class, getClass().getClassLoader());
        httpHelper = (Binding<HttpHelper>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", InfoCollectHttpHandler.class, getClass().getClassLoader());
        requestIniter = (Binding<RequestIniter>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.RequestIniter", InfoCollectHttpHandler.class, getClass().getClassLoader());
    }


    @Override
    public void injectMembers(InfoCollectHttpHandler object) {
        object.urls = urls.get();
        object.httpHelper = httpHelper.get();
        object.requestIniter = requestIniter.get();
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // These three bindings are reported so the graph can check and link them. The empty
        // getBindings set reflects the constructor that takes no arguments.
        injectMembersBindings.add(urls);
        injectMembersBindings.add(httpHelper);
        injectMembersBindings.add(requestIniter);
    }

    @Override
    public InfoCollectHttpHandler get() {
        InfoCollectHttpHandler result = new InfoCollectHttpHandler();
        injectMembers(result);
        return result;
    }

}
