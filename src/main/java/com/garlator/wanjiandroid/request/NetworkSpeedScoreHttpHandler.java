/*
 * Uploads a network speed test result. The request URL is completed with the device parameters,
 * and the request's JSON is encrypted. Each '+' in the ciphertext is swapped for '_@_', the text
 * is posted, and the reply is parsed into a BaseResponse. Any exception along the way is printed
 * and swallowed.
 */
package com.garlator.wanjiandroid.request;

import com.garlator.wanjiandroid.base.MyCryptoDESHelper;
import com.garlator.wanjiandroid.beans.Jsoner;
import com.garlator.wanjiandroid.configs.urls.BaseUrls;
import com.garlator.wanjiandroid.request.helper.HttpHelper;
import com.garlator.wanjiandroid.request.helper.RequestIniter;
import com.garlator.wanjiandroid.request.request.NetworkSpeedScoreRequest;
import com.garlator.wanjiandroid.request.response.BaseResponse;

import javax.inject.Inject;

/**
 * 测速成绩上传
 */
public class NetworkSpeedScoreHttpHandler {
    @Inject
    BaseUrls urls;
    @Inject
    HttpHelper httpHelper;
    @Inject
    RequestIniter requestIniter;
    @Inject
    MyCryptoDESHelper cryptoHelper;

    public BaseResponse upload(NetworkSpeedScoreRequest request) {
        String url;
        String result;
        // This stays null if any step throws, including a non-success HTTP status or a parse
        // error, so callers must check for null.
        BaseResponse baseResponse = null;
        try {
            url = requestIniter.initUrl(urls.getNetworkSpeedScoreUrl());

            // The body is posted as plain text without URL encoding, so each '+' in the encrypted
            // text goes out as '_@_'.
            String content = cryptoHelper.encrypt(request.toJson()).replace("+", "_@_");

            result = httpHelper.doPost(url, content);
            baseResponse = Jsoner.getInstance().fromJson(result, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseResponse;
    }

}
