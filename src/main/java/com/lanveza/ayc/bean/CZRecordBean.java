/*
 * Read-only holder for a list of top-up records, each with an amount and a time kept as strings
 * and an int payment code.
 */
package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 充值记录 (gson)
 */
public class CZRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String amount;
        private String chargeTime;
        private int payBy;//0:支付宝 1:微信

        public String getAmount() {
            return amount;
        }

        public String getChargeTime() {
            return chargeTime;
        }

        public int getPayBy() {
            return payBy;
        }
    }
}
