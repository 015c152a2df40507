/*
 * Has one private id field with no accessors, which no code here reads or writes.
 */
package com.lanveza.ayc.bean;

/**
 * 订单列表
 */
public class OrderList {
    private int id;

}
