package com.galnovel2.config;

/**
 * Values shared with the agreement view.
 */
public class config {
    /**
     * The app's name, as R.string.app_name gives it; the agreement shows it for "xxxxxx".
     */
    public static String appname = "手机加速助手";
}
