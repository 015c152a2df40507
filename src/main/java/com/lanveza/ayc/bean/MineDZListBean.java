/*
 * Read-only list of the user's charging piles plus a separate count field. Each ListBean carries
 * one pile's station, status and type codes, electrical figures, four fee rates and opening days
 * and hours, almost all as strings.
 */
package com.lanveza.ayc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的电桩列表 (gson)
 */
public class MineDZListBean {
    /**
     * Read as its own value, not computed from list.size().
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so one pile can travel as an Intent or Bundle extra.
     */
    public static class ListBean implements Serializable {
        private String no;//电桩编号
        private String stationName;//所属站点
        private String address;
        private String createTime;
        private int status;//0:审核中 1:通过 2:未通过
        private int types;//0:直流 1:交流
        /**
         * Power, voltage and electricity are kept as raw strings; nothing here parses them or adds
         * units.
         */
        private String power;
        private String voltage;
        private String electricity;
        /**
         * The four fee rates stay strings, so any arithmetic on them needs parsing first.
         */
        private String feeJ;//尖费率
        private String feeF;//峰费率
        private String feeP;//平费率
        private String feeG;//谷费率
        private String phone;
        private String serveDays;//开放日，如 "1,3"
        /**
         * Begin and end times are independent strings; any ordering between them is left to the
         * data.
         */
        private String serveTimeBegin;
        private String serveTimeEnd;

        public String getNo() {
            return no;
        }

        public String getStationName() {
            return stationName;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public int getTypes() {
            return types;
        }

        public String getPower() {
            return power;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getElectricity() {
            return electricity;
        }

        public String getFeeJ() {
            return feeJ;
        }

        public String getFeeF() {
            return feeF;
        }

        public String getFeeP() {
            return feeP;
        }

        public String getFeeG() {
            return feeG;
        }

        public String getPhone() {
            return phone;
        }

        public String getServeDays() {
            return serveDays;
        }

        public String getServeTimeBegin() {
            return serveTimeBegin;
        }

        public String getServeTimeEnd() {
            return serveTimeEnd;
        }
    }
}
