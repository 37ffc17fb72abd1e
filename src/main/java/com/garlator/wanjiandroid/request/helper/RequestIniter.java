package com.garlator.wanjiandroid.request.helper;

import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.configs.urls.BaseUrlImpl;
import com.garlator.wanjiandroid.request.request.DialogConfigRequest;

import javax.inject.Inject;

/**
 * Completes the API URLs: the suffix token becomes the device parameters every request carries.
 */
public class RequestIniter {
    private final OSHelper osHelper;

    @Inject
    public RequestIniter(OSHelper osHelper) {
        this.osHelper = osHelper;
    }

    public String initUrl(String url) {
        return url.replace(BaseUrlImpl.SUFFIX_TOKEN, "&" + new DialogConfigRequest(osHelper).toRequestParamsUrl());
    }
}
