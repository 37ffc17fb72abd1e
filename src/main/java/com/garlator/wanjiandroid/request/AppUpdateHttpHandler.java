/*
 * Fetches the app-update description. RequestIniter completes the update URL from BaseUrls,
 * HttpHelper fetches it with a GET, and the JSON reply is parsed into an AppUpdateResponse.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.beans.Jsoner;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.RequestIniter;
import com.garlator.wanjiandroid.request.response.AppUpdateResponse;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class AppUpdateHttpHandler {

    @Inject
    BaseUrls urls;
    @Inject
    HttpHelper httpHelper;
    @Inject
    RequestIniter requestIniter;

    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    public AppUpdateResponse fetchAppUpdate() {
        String url;
        String result;
        AppUpdateResponse appUpdateResponse = null;
        try {
            url = requestIniter.initUrl(urls.getAppUpdateUrl());
            result = httpHelper.doGet(url);
            appUpdateResponse = Jsoner.getInstance().fromJson(result, AppUpdateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appUpdateResponse;
    }

}
