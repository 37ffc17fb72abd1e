/*
 * Builds the intents that start WJService_. Each method sets the action string, and where needed
 * the extras, that WJService_.onHandleIntent matches. Each method returns the builder, so a caller
 * can chain a call and then start the service.
 */
package com.garlator.wanjiandroid.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Builds the intents that start WJService_, one method per action the callers name.
 */
public class WJService_$IntentBuilder_ extends ServiceIntentBuilder<WJService_$IntentBuilder_> {

    public WJService_$IntentBuilder_(Context context) {
        super(context, WJService_.class);
    }

    public WJService_$IntentBuilder_ actionCronGlobalConfig() {
        action(WJService_.ACTION_CRON_GLOBAL_CONFIG);
        return this;
    }

    public WJService_$IntentBuilder_ checkUpdate() {
        action(WJService_.ACTION_CHECK_UPDATE);
        return this;
    }

    public WJService_$IntentBuilder_ actionStartDownload(String url) {
        action(WJService_.ACTION_START_DOWNLOAD);
        // The URL goes under URL_EXTRA, the key that onHandleIntent reads back for the download
        // action.
        return super.extra(WJService_.URL_EXTRA, url);
    }

    public WJService_$IntentBuilder_ reportDialogEvent(int popId, int actionType) {
        action(WJService_.ACTION_REPORT_DIALOG_EVENT);
        // Both ints are stored as extras. onHandleIntent reads them with getInt, which gives 0 for
        // a missing key.
        super.extra(WJService_.POP_ID_EXTRA, popId);
        return super.extra(WJService_.ACTION_TYPE_EXTRA, actionType);
    }
}
