/*
 * Single shared manager that runs each Api asynchronously on one OkHttpClient. Api.execute calls
 * execute here, OkHttp's callback turns the outcome into success text or an error message, and
 * post switches to the main thread before calling back.
 */
package com.lanveza.ayc.lib.net.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 网络请求管理：共用一个 OkHttpClient，结果回到主线程
 */
public class APIManager {

    private static APIManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so two threads cannot both create an instance on first use.
     */
    public static synchronized APIManager getInstance() {
        if (instance == null) {
            instance = new APIManager();
        }
        return instance;
    }

    public static Api createApi(Api api) {
        return api;
    }

    void execute(final Api api, final StringCallBackResult callBack) {
        // buildRequest runs now, so params set on the Api after execute are not sent.
        client.newCall(api.buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(api, callBack, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check and the response is closed in
                    // finally, releasing the connection on every path; an unsuccessful reply
                    // reports code and message, e.g. "HTTP 404 Not Found", not the body.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        post(api, callBack, true, body);
                    } else {
                        post(api, callBack, false, "HTTP " + response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    post(api, callBack, false, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(final Api api, final StringCallBackResult callBack, final boolean ok, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.success(api, text);
                } else {
                    callBack.failure(api, text);
                }
            }
        });
    }
}
