package com.garlator.wanjiandroid.ui.device;

import dagger.Module;

/**
 * Incomplete, so its dependencies come from the application graph it is added to with plus().
 */
@Module(injects = {DeviceMainActivity_.class}, complete = false, library = true)
public class DeviceMainActivityModule {

    private DeviceMainActivity activity;

    public DeviceMainActivityModule(DeviceMainActivity activity) {
        this.activity = activity;
    }
}
