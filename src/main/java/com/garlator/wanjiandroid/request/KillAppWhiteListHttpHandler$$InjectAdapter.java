/*
 * Dagger binding that supplies KillAppWhiteListHttpHandler instances. attach must run before
 * anything else, because it obtains the BaseUrls, HttpHelper and RequestIniter bindings that
 * injectMembers later reads to fill the handler's fields. get combines both steps: it constructs
 * the handler without arguments and then injects all three fields.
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

public final class KillAppWhiteListHttpHandler$$InjectAdapter
    extends Binding<KillAppWhiteListHttpHandler>
    implements MembersInjector<KillAppWhiteListHttpHandler>, Provider<KillAppWhiteListHttpHandler>
{
    private Binding<BaseUrls> urls;
    private Binding<HttpHelper> httpHelper;
    private Binding<RequestIniter> requestIniter;

    public KillAppWhiteListHttpHandler$$InjectAdapter() {
        // The arguments are the provider key, the members-injection key, false for no singleton so
        // every get builds a new instance, and the requiring class.
        super("com.garlator.wanjiandroid.request.KillAppWhiteListHttpHandler", "members/com.garlator.wanjiandroid.request.KillAppWhiteListHttpHandler", false,
            KillAppWhiteListHttpHandler.class);
    }


    @Override
    public void attach(Linker linker) {
        urls = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", KillAppWhiteListHttpHandler.class, getClass().getClassLoader());
        httpHelper = (Binding<HttpHelper>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", KillAppWhiteListHttpHandler.class, getClass().getClassLoader());
        requestIniter = (Binding<RequestIniter>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.RequestIniter", KillAppWhiteListHttpHandler.class, getClass().getClassLoader());
    }


    @Override
    public void injectMembers(KillAppWhiteListHttpHandler object) {
        // Each field receives whatever its binding's get returns at this moment. The assignments
        // are independent, so their order does not matter.
        object.urls = urls.get();
        object.httpHelper = httpHelper.get();
        object.requestIniter = requestIniter.get();
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members-injection set. getBindings is left untouched because the
        // constructor takes nothing.
        injectMembersBindings.add(urls);
        injectMembersBindings.add(httpHelper);
        injectMembersBindings.add(requestIniter);
    }

    @Override
    public KillAppWhiteListHttpHandler get() {
        KillAppWhiteListHttpHandler result = new KillAppWhiteListHttpHandler();
        injectMembers(result);
        return result;
    }

}
