/*
 * Lets a graph extended with plus inject MainActivity_ and MainAccelerateView_, and complete=false
 * lets their bindings come from the parent graph.
 */
package com.garlator.wanjiandroid.ui.main;

import dagger.Module;

@Module(
		injects = { MainActivity_.class,
                    MainAccelerateView_.class},
		complete = false,
		library = true
)
public class MainActivityModule {
	private MainActivity activity;

	public MainActivityModule(MainActivity activity) {
		this.activity = activity;
	}


}
