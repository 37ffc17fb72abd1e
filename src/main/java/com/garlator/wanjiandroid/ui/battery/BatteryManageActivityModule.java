/*
 * Dagger module added onto the application graph for the battery screen; being incomplete lets its
 * three injection targets use bindings from the parent graph.
 */
package com.garlator.wanjiandroid.ui.battery;

import dagger.Module;

/**
 * BatteryManageActivity dagger module层
 */
@Module(injects = {
        BatteryManageActivity_.class, BatteryInfoView_.class, BatteryTimeView_.class
}, complete = false, library = true)
public class BatteryManageActivityModule {

    private BatteryManageActivity activity;

    public BatteryManageActivityModule(BatteryManageActivity activity) {
        this.activity = activity;
    }
}
