package com.garlator.wanjiandroid.services;

import dagger.Module;

/**
 * Incomplete, so its dependencies come from the application graph it is added to with plus().
 */
@Module(injects = {TrafficMonitorService_.class}, complete = false, library = true)
public class TrafficMonitorServiceModule {

    private TrafficMonitorService service;

    public TrafficMonitorServiceModule(TrafficMonitorService service) {
        this.service = service;
    }
}
