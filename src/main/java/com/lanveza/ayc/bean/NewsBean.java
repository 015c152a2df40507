/*
 * The outer class has no members of its own; it only scopes ListBean, a news item built through
 * its constructor.
 */
package com.lanveza.ayc.bean;

/**
 * 新闻
 */
public class NewsBean {

    public static class ListBean {
        private String id;
        private String title;
        private String subTitle;
        private String content;
        private String image;
        private String thumbnail;
        private String createTime;

        /**
         * Sets all seven fields; getters expose id, both titles and createTime, which here is a
         * String, unlike the long in TrendsNews.ListBean.
         */
        public ListBean(String id, String title, String subTitle, String content, String image,
                        String thumbnail, String createTime) {
            this.id = id;
            this.title = title;
            this.subTitle = subTitle;
            this.content = content;
            this.image = image;
            this.thumbnail = thumbnail;
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
