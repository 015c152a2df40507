/*
 * Builder-style request description: param and httpMode return this for chaining, and execute
 * passes the object to the shared APIManager, which calls the subclass's buildRequest.
 */
package com.lanveza.ayc.lib.net.net;

import okhttp3.Request;

/**
 * 一次请求：地址、参数、请求方式，execute 交给 APIManager 异步执行
 */
public abstract class Api {

    protected final String url;
    protected final HttpParam params = new HttpParam();
    protected HttpMode mode = HttpMode.get;

    public Api(String url) {
        this.url = url;
    }

    public Api param(HttpParam param) {
        params.putAll(param);
        return this;
    }

    public Api param(String key, String value) {
        // A repeated key replaces its earlier value but keeps its original position in the map.
        params.put(key, value);
        return this;
    }

    public Api httpMode(HttpMode mode) {
        this.mode = mode;
        return this;
    }

    public void execute(StringCallBackResult callBack) {
        APIManager.getInstance().execute(this, callBack);
    }

    /** 生成 OkHttp 请求 */
    protected abstract Request buildRequest();
}
