/*
 * Read-only list of the user's favourite stations plus an int state field; each entry has ids,
 * name, address and a float star rating.
 */
package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 我的收藏 (gson)
 */
public class MineSCBean {
    private int state;
    private List<ListBean> list;

    public int getState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int userId;
        private String name;
        private String address;
        private float star;
        /**
         * Only the favourite flag has a setter, so it is the one value here that can change after
         * the object is filled.
         */
        private boolean isFavored;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public float getStar() {
            return star;
        }

        public void setIsFavored(boolean isFavored) {
            this.isFavored = isFavored;
        }
    }
}
