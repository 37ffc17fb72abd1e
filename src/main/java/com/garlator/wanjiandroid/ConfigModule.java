/*
 * Puts one AppConfig, given at construction, into the Dagger graph and derives BaseUrls from it.
 * Neither provider is a singleton.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.configs.app.AppConfig;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;

import dagger.Module;
import dagger.Provides;

@Module(
        library = true,
        complete = false
)
public class ConfigModule {
    private AppConfig config;

    public ConfigModule(AppConfig config) {
        this.config = config;
    }

    @Provides
    AppConfig provideAppConfig() {
        return config;
    }

    @Provides
    BaseUrls provideBaseUrls(AppConfig appConfig) {
        // The config arrives through the graph's AppConfig binding, which here is
        // provideAppConfig.
        return appConfig.getUrls();
    }
}
