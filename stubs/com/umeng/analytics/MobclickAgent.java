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

    public static void a(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static void a(Context context, String event) {
        records.add("event:" + event);
    }

    public static void b(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void b(String page) {
        records.add("pageStart:" + page);
    }

    public static void c() {
        records.add("flush");
    }

    public static void c(String page) {
        records.add("pageEnd:" + page);
    }
}
