package com.lanveza.ayc.bean;

/**
 * 我的评论 (gson)，与充电站评论列表同一结构
 */
public class MinePJiaList extends DZPLBean {
}
