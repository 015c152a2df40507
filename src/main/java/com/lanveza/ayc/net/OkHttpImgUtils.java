/*
 * Downloads a URL synchronously with OkHttp and returns its body as an in-memory stream.
 */
package com.lanveza.ayc.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步下载图片（在子线程调用）
 */
public class OkHttpImgUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public InputStream getInpuStream(String url) throws IOException {
        // execute blocks until the response arrives, so this must not run on the main thread;
        // Android rejects network calls there.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // The whole body is read into memory before the finally closes the response. That
            // keeps the stream usable after the connection is released; a non-2xx status throws
            // IOException instead.
            return new ByteArrayInputStream(response.body().bytes());
        } finally {
            response.close();
        }
    }
}
