/*
 * Standalone liker record with id, user id and name set in the constructor; it is a different
 * class from DZPLBean.ListBean.ReplyBean.
 */
package com.lanveza.ayc.bean;

/**
 * 点赞人
 */
public class ReplyBean {
    private int id;
    private int userId;
    private String userName;

    public ReplyBean(int id, int userId, String userName) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
    }
}
