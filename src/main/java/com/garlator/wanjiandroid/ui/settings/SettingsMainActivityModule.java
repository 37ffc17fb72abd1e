package com.garlator.wanjiandroid.ui.settings;

import dagger.Module;

/**
 * Incomplete, so its dependencies come from the application graph it is added to with plus().
 */
@Module(injects = {SettingsMainActivity_.class}, complete = false, library = true)
public class SettingsMainActivityModule {

    private SettingsMainActivity activity;

    public SettingsMainActivityModule(SettingsMainActivity activity) {
        this.activity = activity;
    }
}
