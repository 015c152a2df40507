package com.lanveza.ayc.lib.net.net;

/**
 * 请求结果回调，在主线程执行
 */
public interface StringCallBackResult {

    /** 返回 2xx：result 为响应内容（空响应为 ""） */
    void success(Api api, String result);

    /** 网络错误或非 2xx：error 为错误说明 */
    void failure(Api api, String error);
}
