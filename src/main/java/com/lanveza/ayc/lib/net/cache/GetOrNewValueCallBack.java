/*
 * Callback with two paths: one receives a value as bytes, the other as a string.
 */
package com.lanveza.ayc.lib.net.cache;

/**
 * 缓存提取值的回调
 */
public interface GetOrNewValueCallBack {
    void getValue(byte[] value );

    void  newVlue(String value);


}
