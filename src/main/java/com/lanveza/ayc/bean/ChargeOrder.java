/*
 * Read-only settlement details for one charging order: order number, pile name, energy, amount and
 * start and end times, all kept as strings with no conversion in any getter.
 */
package com.lanveza.ayc.bean;

/**
 * 充电订单结算 (gson)
 */
public class ChargeOrder {
    private String orderNo;
    private String pileName;
    private String quantity;//度数
    private String amount;//金额
    private String beginTime;
    private String endTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPileName() {
        return pileName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
