/*
 * Holds one charging order's data as plain strings, filled either through the ten-argument
 * constructor or field by field through setters after the empty constructor. It implements
 * Serializable so instances can be written with Java serialization. Nothing here parses or
 * validates any value, so callers must convert money and meter text themselves.
 */
package com.lanveza.ayc.bean;

import java.io.Serializable;

/**
 * 充电信息
 */
public class ChargeInfo implements Serializable{
    private String id;//订单id
    private String userId;
    private String pileNo;//桩号
    /**
     * Kept as text, so any arithmetic on the amount needs the caller to parse it, and that parse
     * fails on null or non-numeric text.
     */
    private String money;//订单总的消费金额
    private String i;//电流
    private String v;//电压
    private String w;//功率
    private String m;//电表值--订单总的度数
    private String r;//费率
    private String createTime;//充电时间--订单创建时间

    /**
     * Leaves every field null; each getter returns null until its setter has been called.
     */
    public ChargeInfo() {
    }

    /**
     * Arguments are assigned by position. All ten are Strings, so swapping two of them still
     * compiles and stores each value in the wrong field.
     */
    public ChargeInfo(String id, String userId, String pileNo, String money,
                      String i, String v, String w, String m, String r,String createTime) {
        this.id = id;
        this.userId = userId;
        this.pileNo = pileNo;
        this.money = money;
        this.i = i;
        this.v = v;
        this.w = w;
        this.m = m;
        this.r = r;
        this.createTime=createTime;
    }


    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPileNo() {
        return pileNo;
    }

    public String getMoney() {
        return money;
    }

    public String getI() {
        return i;
    }

    public String getV() {
        return v;
    }

    public String getW() {
        return w;
    }

    public String getM() {
        return m;
    }

    public String getR() {
        return r;
    }

    public String getCreateTime() {
        return createTime;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
