/*
 * Turns an Api's url, mode and params into an OkHttp request: post sends params as a form body,
 * and any other mode sends them as query parameters on a GET.
 */
package com.lanveza.ayc.lib.net.http;

import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * HTTP 请求：get 把参数拼到地址后，post 以表单提交
 */
public class HttpApi extends Api {

    public HttpApi(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        if (mode == HttpMode.post) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), value(e.getValue()));
            }
            return new Request.Builder().url(url).post(body.build()).build();
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed url; parameters are appended
        // in insertion order and URL-encoded, e.g. {a=1, b=null} gives ?a=1&b=.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            httpUrl.addQueryParameter(e.getKey(), value(e.getValue()));
        }
        return new Request.Builder().url(httpUrl.build()).get().build();
    }

    // 没有值的参数按空串发送
    private static String value(String v) {
        return v == null ? "" : v;
    }
}
