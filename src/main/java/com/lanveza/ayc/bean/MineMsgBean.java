/*
 * Read-only user profile holding the display name and payment account strings.
 */
package com.lanveza.ayc.bean;

/**
 * 用户信息 (gson)
 */
public class MineMsgBean {
    private String name;
    private String payAccount;

    public String getName() {
        return name;
    }

    public String getPayAccount() {
        return payAccount;
    }
}
