/*
 * Carries one order id together with the i, v, w, m and r values, all as strings. They are set
 * through the six-argument constructor or through setters after an empty construction. It repeats
 * those fields of ChargeInfo but drops user, pile, money and time. It is Serializable, so
 * instances can be written with Java serialization.
 */
package com.lanveza.ayc.bean;

import java.io.Serializable;

/**
 * 充电详细信息--加上了订单id
 */
public class OrderMsg implements Serializable{
    private String id;//订单id
    private String i;//电流
    private String v;//电压
    private String w;//功率
    private String m;//电表值
    private String r;//费率

    public OrderMsg() {
    }

    /**
     * Arguments are assigned by position. All six are Strings, so a swapped order compiles without
     * any error.
     */
    public OrderMsg(String id, String i, String v, String w, String m, String r) {
        this.id = id;
        this.i = i;
        this.v = v;
        this.w = w;
        this.m = m;
        this.r = r;
    }

    public String getId() {
        return id;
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

    public void setId(String id) {
        this.id = id;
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
}
