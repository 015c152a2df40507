/*
 * Holds one row of a recharge-record list: who paid, when, and how much, all kept as strings.
 */
package com.lanveza.ayc.bean;

/**
 * 充值记录列表
 */
public class MineChongZhiList {
    private String payBy;
    private String chargeTime;
    private String amount;

    /**
     * This is the only constructor, so all three values must be supplied up front. Nulls are
     * stored as given, and the setters may replace any value later.
     */
    public MineChongZhiList(String payBy, String chargeTime, String amount) {
        this.payBy = payBy;
        this.chargeTime = chargeTime;
        this.amount = amount;
    }

    public String getPayBy() {
        return payBy;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
