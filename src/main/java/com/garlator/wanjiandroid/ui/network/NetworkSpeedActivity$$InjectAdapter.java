/*
 * Links the activity into the dependency graph: attach looks up each binding by key, and get or
 * injectMembers may only run after that, since the binding fields stay null until then. Injection
 * sets this class's two fields first, then passes the object to the base-class members binding.
 */
package com.garlator.wanjiandroid.ui.network;

import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.request.NetworkSpeedScoreHttpHandler;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkSpeedActivity$$InjectAdapter extends Binding<NetworkSpeedActivity> implements MembersInjector<NetworkSpeedActivity>, Provider<NetworkSpeedActivity> {
	private Binding<NetworkHelper> networkHelper;
	private Binding<NetworkSpeedScoreHttpHandler> scoreHandler;
	private Binding<BaseActivity> supertype;

	public NetworkSpeedActivity$$InjectAdapter() {
		// The first key lets the graph construct the activity, the second injects an existing one;
		// false marks it as not a singleton.
		super("com.garlator.wanjiandroid.ui.network.NetworkSpeedActivity", "members/com.garlator.wanjiandroid.ui.network.NetworkSpeedActivity", false, NetworkSpeedActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		networkHelper = (Binding<NetworkHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.NetworkHelper", NetworkSpeedActivity.class, getClass().getClassLoader());
		scoreHandler = (Binding<NetworkSpeedScoreHttpHandler>) linker.requestBinding("com.garlator.wanjiandroid.request.NetworkSpeedScoreHttpHandler", NetworkSpeedActivity.class, getClass().getClassLoader());
		// The base class is requested by its members key, so only its field injection is linked,
		// not a way to construct it.
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.base.BaseActivity", NetworkSpeedActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three are reported as members-injection dependencies; construction itself takes no
		// arguments.
		injectMembersBindings.add(networkHelper);
		injectMembersBindings.add(scoreHandler);
		injectMembersBindings.add(supertype);
	}

	@Override
	public NetworkSpeedActivity get() {
		NetworkSpeedActivity result = new NetworkSpeedActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(NetworkSpeedActivity object) {
		object.networkHelper = networkHelper.get();
		object.scoreHandler = scoreHandler.get();
		supertype.injectMembers(object);
	}

}
