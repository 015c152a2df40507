/*
 * Read-only list of opening time slots, each with an id, begin and end time and a comma-separated
 * day list, all as strings.
 */
package com.lanveza.ayc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电桩开放时间段 (gson)
 */
public class MineDZTimeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so one slot can travel as an Intent or Bundle extra.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String beginTime;
        private String endTime;
        private String days;//"1,3,7"

        public String getId() {
            return id;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDays() {
            return days;
        }
    }
}
