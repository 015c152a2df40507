package com.lanveza.ayc.lib.net.net;

/**
 * 请求方式，未设置时为 get
 */
public enum HttpMode {
    get, post
}
