package com.garlator.wanjiandroid.request.helper;

import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

/**
 * Chooses the HttpHelper the app uses: the one on the graph's OkHttp client.
 */
public class HttpHelperSwitcher {
    private final OkHttpClient client;

    @Inject
    public HttpHelperSwitcher(OkHttpClient client) {
        this.client = client;
    }

    public HttpHelper getHttpHelper() {
        return new HttpHelper(client);
    }
}
