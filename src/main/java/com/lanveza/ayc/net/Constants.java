/*
 * Holds the WeChat open-platform app id used by the recharge screen.
 */
package com.lanveza.ayc.net;

public class Constants {
    // 微信开放平台的应用 id（占位）
    public static final String WXAPPID = "wx0000000000000000";
}
