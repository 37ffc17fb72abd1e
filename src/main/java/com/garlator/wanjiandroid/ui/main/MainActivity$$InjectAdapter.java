/*
 * Fills the injectable fields of a MainActivity from a Dagger object graph. attach must run first.
 * In it the linker resolves one binding for each of the five injected fields and one for
 * BaseActivity's members. get and injectMembers then read from those bindings, and getDependencies
 * reports the same six bindings so the graph can check and link them before use.
 */
package com.garlator.wanjiandroid.ui.main;

import com.squareup.otto.Bus;
import com.garlator.wanjiandroid.base.MyCryptoDESHelper;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.request.InfoCollectHttpHandler;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between Inject fields and the MainActivity's members.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements MembersInjector<MainActivity>, Provider<MainActivity> {

	/**
	 * Each of these stays null until attach sets it, so calling get or injectMembers before attach
	 * fails with a NullPointerException.
	 */
	private Binding<NetworkHelper> networkHelper;
	private Binding<OSHelper> osHelper;
	private Binding<InfoCollectHttpHandler> infoCollectHandler;
	private Binding<Bus> bus;
	private Binding<MyCryptoDESHelper> cryptoHelper;
	private Binding<BaseActivity> supertype;
	
	public MainActivity$$InjectAdapter() {
		// NOT_SINGLETON means each get call builds and injects a new MainActivity instead of
		// reusing one.
		super("com.garlator.wanjiandroid.ui.main.MainActivity", "members/com.garlator.wanjiandroid.ui.main.MainActivity", NOT_SINGLETON, MainActivity.class);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {

		networkHelper = (Binding<NetworkHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.NetworkHelper", MainActivity.class, getClass().getClassLoader());
		osHelper = (Binding<OSHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.OSHelper", MainActivity.class, getClass().getClassLoader());
		infoCollectHandler = (Binding<InfoCollectHttpHandler>) linker.requestBinding("com.garlator.wanjiandroid.request.InfoCollectHttpHandler", MainActivity.class, getClass().getClassLoader());
		// The key carries the Named("any") qualifier to match the annotated bus field, so only a
		// Bus bound under that name satisfies it.
		bus = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=any)/com.squareup.otto.Bus", MainActivity.class, getClass().getClassLoader());
		cryptoHelper = (Binding<MyCryptoDESHelper>) linker.requestBinding("com.garlator.wanjiandroid.base.MyCryptoDESHelper", MainActivity.class, getClass().getClassLoader());
		// The members/ key asks only for field injection into BaseActivity, not for constructing
		// one.
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.garlator.wanjiandroid.ui.base.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
		
	}
	
	@Override
	public final MainActivity get() {
		// Uses the no-argument constructor, so none of the bindings are constructor dependencies.
		MainActivity result = new MainActivity();
		injectMembers(result);
		return result;
	}
	
	@Override
	public final void injectMembers(MainActivity object) {

		object.networkHelper = networkHelper.get();
		object.osHelper = osHelper.get();
		object.infoCollectHandler = infoCollectHandler.get();
		object.bus = bus.get();
		object.cryptoHelper = cryptoHelper.get();
		// Superclass fields are filled last, after the five fields of this class.
		supertype.injectMembers(object);
	
	}
	
	@Override
	public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

		// Every binding goes into the members set and none into the get set, because get takes no
		// constructor arguments.
		injectMembersBindings.add(networkHelper);
		injectMembersBindings.add(osHelper);
		injectMembersBindings.add(infoCollectHandler);
		injectMembersBindings.add(bus);
		injectMembersBindings.add(cryptoHelper);
		injectMembersBindings.add(supertype);
	
	}

}
