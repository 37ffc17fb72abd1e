/*
 * Result codes, a request code and an intent extra key shared between the traffic screens and
 * their callers.
 */
package com.garlator.wanjiandroid.ui.traffic;

public class TrafficConstan {
    public static final int RESULT_LIMIT_CHANGED = 100;
    public static final int RESULT_USED_CHANGED = 101;
    public static final int REQUEST_SETTING = 200;
    public static final int RESULT_DAY_CHANGED = 102;
    public static final String KEY_START_ACTIVITY = "start_activity";
}
