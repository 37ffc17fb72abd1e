package com.garlator.wanjiandroid.request.helper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Blocking HTTP calls on the shared OkHttp client. Each returns the body text of a successful
 * reply; any other status is an IOException.
 */
public class HttpHelper {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final OkHttpClient client;

    public HttpHelper(OkHttpClient client) {
        this.client = client;
    }

    public String doGet(String url) throws IOException {
        return execute(new Request.Builder().url(url).build());
    }

    /**
     * The body is sent as it is, as UTF-8 text.
     */
    public String doPost(String url, String body) throws IOException {
        return execute(new Request.Builder().url(url).post(RequestBody.create(TEXT, body)).build());
    }

    private String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code() + " for " + request.urlString());
        }
        return response.body().string();
    }
}
