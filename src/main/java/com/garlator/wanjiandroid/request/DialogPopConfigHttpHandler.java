/*
 * Talks to two dialog-popup endpoints. One returns the popup configuration, parsed into a
 * DialogPopConfigResponse; the other receives a callback for a popup id and action type and
 * returns the raw body. Both build their query string with DialogConfigRequest from OSHelper and
 * issue a GET, appending "?" themselves instead of going through RequestIniter.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.beans.Jsoner;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.request.DialogConfigRequest;
import com.garlator.wanjiandroid.request.response.DialogPopConfigResponse;

import javax.inject.Inject;

/**
 * @desc 弹框配置
 */
public class DialogPopConfigHttpHandler {

    private static final String TAG = "DialogConfigHttpHandler";

    @Inject
    BaseUrls urls;
    @Inject
    HttpHelper httpHelper;
    @Inject
    OSHelper osHelper;


    public DialogPopConfigResponse fetchDialogPopConfig() {
        String url;
        String result;
        DialogPopConfigResponse dialogPopConfigResponse = null;
        try {
            DialogConfigRequest request = new DialogConfigRequest(osHelper);
            url = urls.getDialogPopConfigUrl();
            url += "?" + request.toRequestParamsUrl();
            result = httpHelper.doGet(url);
            dialogPopConfigResponse = Jsoner.getInstance().fromJson(result, DialogPopConfigResponse.class);
        } catch (Exception e) {
            // Errors are only printed, and the method then returns null.
            e.printStackTrace();
        }
        return dialogPopConfigResponse;
    }


    /**
     * 统计回调
     */
    public String fetchDialogPopCallBack(int popId, int actionType) {
        String result = null;
        String url = null;
        try {
            DialogConfigRequest request = new DialogConfigRequest(popId, actionType, osHelper);
            // The callback URL uses its own parameter builder, which takes popId and actionType.
            // The response text is returned unparsed, or null on any exception.
            url = urls.getDialogPopCallBackUrl() + "?" + request.toRequestCallBackParamsUrl();
            result = httpHelper.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
