// Stand-in for the Umeng analytics SDK, which can't be had here: it keeps the channel it is given.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static String channel;

    public static void a(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
