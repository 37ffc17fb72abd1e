/*
 * Subclass of WJService that is actually started. onCreate fills prefs and downloadManager before
 * calling the parent's onCreate. onHandleIntent compares the intent's action with the constants
 * and calls the matching WJService method, taking any arguments from the extras.
 */
package com.garlator.wanjiandroid.services;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlator.wanjiandroid.prefs.OtherPref_;

/**
 * Sets prefs and downloadManager before WJService.onCreate, and runs the method of each action.
 */
public final class WJService_ extends WJService {

    /**
     * Each action string is matched exactly. ACTION_DIALOG_POP differs from its method name
     * because it comes from the annotation's value.
     */
    public static final String ACTION_INFO_COLLECT = "actionInfoCollect";
    public static final String ACTION_CRON_GLOBAL_CONFIG = "actionCronGlobalConfig";
    public static final String ACTION_CHECK_UPDATE = "checkUpdate";
    public static final String ACTION_UPDATE_KILL_APP_WHITE_LIST = "actionUpdateKillAppWhiteList";
    public static final String ACTION_DIALOG_POP = "ActionDialogPop";
    public static final String ACTION_START_DOWNLOAD = "actionStartDownload";
    public static final String URL_EXTRA = "url";
    public static final String ACTION_REPORT_DIALOG_EVENT = "reportDialogEvent";
    public static final String POP_ID_EXTRA = "popId";
    public static final String ACTION_TYPE_EXTRA = "actionType";

    /**
     * Each call makes a new builder, so the action and extras from one intent never carry over to
     * the next.
     */
    public static WJService_$IntentBuilder_ intent(Context context) {
        return new WJService_$IntentBuilder_(context);
    }

    @Override
    public void onCreate() {
        // These are set before super.onCreate, so both fields exist before any action method uses
        // them.
        prefs = new OtherPref_(this);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // An unknown action does nothing, and so does a download or report action that arrives
        // without extras.
        if (ACTION_INFO_COLLECT.equals(action)) {
            super.actionInfoCollect();
        } else if (ACTION_CRON_GLOBAL_CONFIG.equals(action)) {
            super.actionCronGlobalConfig();
        } else if (ACTION_CHECK_UPDATE.equals(action)) {
            super.checkUpdate();
        } else if (ACTION_UPDATE_KILL_APP_WHITE_LIST.equals(action)) {
            super.actionUpdateKillAppWhiteList();
        } else if (ACTION_DIALOG_POP.equals(action)) {
            super.actionDialogPop();
        } else if (ACTION_START_DOWNLOAD.equals(action) && extras != null) {
            super.actionStartDownload(extras.getString(URL_EXTRA));
        } else if (ACTION_REPORT_DIALOG_EVENT.equals(action) && extras != null) {
            // A missing extra gives 0 for popId or actionType and is still reported.
            super.reportDialogEvent(extras.getInt(POP_ID_EXTRA), extras.getInt(ACTION_TYPE_EXTRA));
        }
    }
}
