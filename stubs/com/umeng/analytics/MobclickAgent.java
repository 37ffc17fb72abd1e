// Stand-in for the Umeng analytics SDK, which can't be had here: it records what the app tells it.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    /** Everything the app reported, oldest first, as "kind:value". */
    public static final List<String> records = new CopyOnWriteArrayList<>();

    public static void a() {
        records.add("start");
    }

    public static void a(String event) {
        records.add("event:" + event);
    }

    public static void a(String event, String label) {
        records.add("event:" + event + ":" + label);
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        records.add("event:" + event);
    }

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    public static void c() {
        records.add("flush");
    }

    public static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }
}
