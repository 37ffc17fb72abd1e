/*
 * Picks which AppConfig implementation the app runs with, based on an int stored under
 * config_model in the package's default shared-preferences file. getAppConfig builds a new config
 * object on every call. saveConfigModel writes the same key, so a saved mode takes effect the next
 * time getAppConfig is called.
 */
package com.garlator.wanjiandroid.configs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.configs.app.AppConfig;
import com.garlator.wanjiandroid.configs.app.ReleaseAppConfig;
import com.garlator.wanjiandroid.configs.app.TestAppConfig;

public class AppConfigHelper {
    public static final int MODEL_TEST = 1;
    public static final int MODEL_RELEASE = 2;
    public static final String CONFIG_MODEL_KEY = "config_model";

    public static AppConfig getAppConfig(App app) {
        // Reads the default shared-preferences file, named after the package name plus
        // _preferences.
        SharedPreferences prefs = app.getSharedPreferences(
                app.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // Example: a stored 1 gives TestAppConfig and a stored 2 gives ReleaseAppConfig, while a
        // missing key reads as -1 and falls to the last branch.
        int configModel = prefs.getInt(CONFIG_MODEL_KEY, -1);

        // 未配置或未知模式时采用正式配置
        AppConfig config = null;
        if (configModel == MODEL_RELEASE)
            config = new ReleaseAppConfig(app);
        else if (configModel == MODEL_TEST)
            config = new TestAppConfig(app);
        else
            config = new ReleaseAppConfig(app);

        return config;
    }

    /**
     * 持久化配置模式。
     */
    private static void saveConfigModel(Context context, int configModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();

        editor.putInt(CONFIG_MODEL_KEY, configModel);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getAppConfig call right after already sees the new mode.
        editor.apply();
    }
}
