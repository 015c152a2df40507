package com.lanveza.ayc.lib.net.net;

import java.util.LinkedHashMap;

/**
 * 请求参数（按加入顺序）
 */
public class HttpParam extends LinkedHashMap<String, String> {
}
