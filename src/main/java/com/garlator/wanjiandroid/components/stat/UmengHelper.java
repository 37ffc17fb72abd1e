/*
 * Sends a named analytics event through MobclickAgent and catches and discards any Exception, so a
 * tracking failure never reaches the caller.
 */
package com.garlator.wanjiandroid.components.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengHelper {
    public static void trackEventSafely(Context context, String event) {
        try {
            MobclickAgent.onEvent(context, event);
        } catch (Exception e) {
        }
    }
}
