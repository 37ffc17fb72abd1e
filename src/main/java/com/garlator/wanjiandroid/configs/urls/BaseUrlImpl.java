/*
 * Holds a base URL and a config base URL, derives every endpoint URL from them in
 * initUrlWithPrefix, and serves the results through the BaseUrls getters. Subclasses must assign
 * base_url and base_config_url before calling initUrlWithPrefix. The derived fields are plain
 * public strings fixed at that moment, and they are not recomputed if the bases change later.
 */
package com.garlator.wanjiandroid.configs.urls;

import com.garlator.wanjiandroid.beans.Jsonable;

public class BaseUrlImpl extends Jsonable implements BaseUrls {
    public String base_url;
    public String base_config_url;

    public String feedback_commit_url;

    public String app_update_url;

    public String info_collect_url;

    public String network_speed_score_url;

    public String killapp_white_list_url;

    public String dialog_pop_config_url;

    public String dialog_pop_callback_url;

    /**
     * Appended verbatim to the end of each query-style URL, so the stored strings contain this
     * literal token.
     */
    public static final String SUFFIX_TOKEN = "[suffix]";

    /**
     * Example: with base_url B, info_collect_url becomes B followed by ?t=4002[suffix], and the
     * two config URLs append a path to base_config_url instead. A null base yields strings that
     * start with null.
     */
    protected void initUrlWithPrefix() {
        info_collect_url = getBaseUrl() + "?t=4002" + SUFFIX_TOKEN;
        app_update_url = getBaseUrl() + "?t=4004" + SUFFIX_TOKEN;
        feedback_commit_url = getBaseUrl() + "?t=4003" + SUFFIX_TOKEN;
        network_speed_score_url = getBaseUrl() + "?t=4007" + SUFFIX_TOKEN;
        killapp_white_list_url = getBaseUrl() + "?t=4018" + SUFFIX_TOKEN;
        dialog_pop_config_url = getBaseConfigUrl() + "/pop.ashx";
        dialog_pop_callback_url = getBaseConfigUrl() + "/callback.ashx";
    }


    @Override
    public String getBaseUrl() {
        return base_url;
    }

    @Override
    public String getBaseConfigUrl() {
        return base_config_url;
    }

    @Override
    public String getFeedbackCommitUrl() {
        return feedback_commit_url;
    }

    @Override
    public String getAppUpdateUrl() {
        return this.app_update_url;
    }

    @Override
    public String getInfoCollectUrl() {
        return this.info_collect_url;
    }

    @Override
    public String getNetworkSpeedScoreUrl() {
        return this.network_speed_score_url;
    }

    @Override
    public String getKillAppWhiteList() {
        return killapp_white_list_url;
    }

    @Override
    public String getDialogPopConfigUrl() {
        return dialog_pop_config_url;
    }

    @Override
    public String getDialogPopCallBackUrl() {
        return dialog_pop_callback_url;
    }
}
