/*
 * Read-only list of charging orders; each entry has time, order number, pile name, address, price,
 * quantity and amount.
 */
package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 订单列表 (gson)
 */
public class OrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        private String orderNo;
        private String pileName;
        private String address;
        /**
         * Price, quantity and amount are all strings; any arithmetic on them needs parsing first.
         */
        private String price;
        private String qty;
        private String amount;

        public String getTime() {
            return time;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPileName() {
            return pileName;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getAmount() {
            return amount;
        }
    }
}
