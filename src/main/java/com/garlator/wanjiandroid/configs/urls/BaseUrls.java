package com.garlator.wanjiandroid.configs.urls;

/**
 * Read-only view of the endpoint URLs, which callers get from AppConfig.getUrls() without needing
 * to know whether the release or test set is active.
 */
public interface BaseUrls {
    String getBaseUrl();
    String getBaseConfigUrl();
    String getFeedbackCommitUrl();
    String getAppUpdateUrl();
    String getInfoCollectUrl();
    String getNetworkSpeedScoreUrl();
    String getKillAppWhiteList();
    String getDialogPopConfigUrl();
    String getDialogPopCallBackUrl();
}
