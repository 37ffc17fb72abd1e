/*
 * Dagger binding that creates FeedbackCommitHttpHandler objects and injects their four fields:
 * BaseUrls, HttpHelper, RequestIniter and MyCryptoDESHelper. The linker calls attach to look up
 * one binding per field. Only afterwards can get or injectMembers run, since both read those
 * bindings. get uses the no-argument constructor and then injectMembers, so a handler it returns
 * has every field set.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.base.MyCryptoDESHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.RequestIniter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedbackCommitHttpHandler$$InjectAdapter
    extends Binding<FeedbackCommitHttpHandler>
    implements MembersInjector<FeedbackCommitHttpHandler>, Provider<FeedbackCommitHttpHandler>
{
    private Binding<BaseUrls> urls;
    private Binding<HttpHelper> httpHelper;
    private Binding<RequestIniter> requestIniter;
    private Binding<MyCryptoDESHelper> cryptoHelper;

    public FeedbackCommitHttpHandler$$InjectAdapter() {
        // The arguments are the provider key, the members key, false meaning a new instance on
        // every get, and the class that requires the binding.
        super("com.garlator.wanjiandroid.request.FeedbackCommitHttpHandler", "members/com.garlator.wanjiandroid.request.FeedbackCommitHttpHandler", false,
            FeedbackCommitHttpHandler.class);
    }


    @Override
    public void attach(Linker linker) {
        urls = (Binding<BaseUrls>) linker.requestBinding("com.garlator.wanjiandroid.configs.urls.BaseUrls", FeedbackCommitHttpHandler.class, getClass().getClassLoader());
        httpHelper = (Binding<HttpHelper>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.HttpHelper", FeedbackCommitHttpHandler.class, getClass().getClassLoader());
        requestIniter = (Binding<RequestIniter>) linker.requestBinding("com.garlator.wanjiandroid.request.helper.RequestIniter", FeedbackCommitHttpHandler.class, getClass().getClassLoader());
        // The key is the helper's fully qualified class name. The cast to
        // Binding<MyCryptoDESHelper> is unchecked, so a key naming another type would fail only
        // when the field is assigned in injectMembers.
        cryptoHelper = (Binding<MyCryptoDESHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.MyCryptoDESHelper", FeedbackCommitHttpHandler.class, getClass().getClassLoader());
    }


    @Override
    public void injectMembers(FeedbackCommitHttpHandler object) {
        object.urls = urls.get();
        object.httpHelper = httpHelper.get();
        object.requestIniter = requestIniter.get();
        object.cryptoHelper = cryptoHelper.get();
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The four field bindings count only as members-injection dependencies. getBindings gets
        // nothing because construction takes no arguments.
        injectMembersBindings.add(urls);
        injectMembersBindings.add(httpHelper);
        injectMembersBindings.add(requestIniter);
        injectMembersBindings.add(cryptoHelper);
    }

    @Override
    public FeedbackCommitHttpHandler get() {
        FeedbackCommitHttpHandler result = new FeedbackCommitHttpHandler();
        injectMembers(result);
        return result;
    }

}
