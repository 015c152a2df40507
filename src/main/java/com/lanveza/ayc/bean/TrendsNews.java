/*
 * Read-only news feed holding a list of articles and a list of banner strings; each article has
 * id, titles, content, image and thumbnail strings and a numeric createTime.
 */
package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 新闻列表 (gson)
 */
public class TrendsNews {
    private List<ListBean> list;
    private List<String> banners;

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getBanners() {
        return banners;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String subTitle;
        private String content;
        private String image;
        private String thumbnail;
        /**
         * A long here, unlike the String createTime in NewsBean.ListBean, so the two item types
         * cannot be swapped without conversion.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
