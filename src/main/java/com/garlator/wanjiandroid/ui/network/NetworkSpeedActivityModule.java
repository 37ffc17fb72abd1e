package com.garlator.wanjiandroid.ui.network;

import dagger.Module;

/**
 * Incomplete, so its dependencies come from the application graph it is added to with plus().
 */
@Module(injects = {NetworkSpeedActivity_.class}, complete = false, library = true)
public class NetworkSpeedActivityModule {

    private NetworkSpeedActivity activity;

    public NetworkSpeedActivityModule(NetworkSpeedActivity activity) {
        this.activity = activity;
    }
}
