package com.lanveza.ayc.lib.net.http;

/**
 * 文件上传进度监听
 */

public interface ProgressBodyListenner {

    /**
     * 回调
     * @param progress 进度 0-1；
     */
    void onProgress(long bytesWriten, long countLength, double progress);
}
