/*
 * Static wrappers that forward to MobclickAgent from the Umeng analytics library; most are
 * private. Only resumeSession and pauseSession are public, and each passes its Context straight to
 * onResume or onPause.
 */
package com.garlator.wanjiandroid.components.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmAgent {




    private static void trackPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }
    private static void trackEventWithLabel(String event, String label) {
        MobclickAgent.a(event,label);
    }

    private static void trackPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    private static void trackEvent(String event) {
        MobclickAgent.a(event);
    }
    public static void resumeSession(Context context) {
        MobclickAgent.onResume(context);
    }
    private static void flushSession() {
        MobclickAgent.c();
    }

    public static void pauseSession(Context context) {
        MobclickAgent.onPause(context);
    }

}
