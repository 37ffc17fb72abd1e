/*
 * Fetches the kill-app whitelist. RequestIniter completes the whitelist URL, HttpHelper sends a
 * GET, and the JSON reply is parsed into a generic BaseResponse.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.beans.Jsoner;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.RequestIniter;
import com.garlator.wanjiandroid.request.response.BaseResponse;

import javax.inject.Inject;

import org.apache.log4j.Logger;

/**
 * 杀死应用白名单
 */
public class KillAppWhiteListHttpHandler {

    @Inject
    BaseUrls urls;
    @Inject
    HttpHelper httpHelper;
    @Inject
    RequestIniter requestIniter;

    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    public BaseResponse fetchKillAppWhiteList() {
        String url;
        String result;
        BaseResponse baseResponse = null;
        try {
            url = requestIniter.initUrl(urls.getKillAppWhiteList());
            result = httpHelper.doGet(url);
            baseResponse = Jsoner.getInstance().fromJson(result, BaseResponse.class);
        } catch (Exception e) {
            // Any exception along the way is printed and swallowed, so a null return stands for
            // every failure case.
            e.printStackTrace();
        }

        return baseResponse;
    }

}
