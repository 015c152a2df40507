package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 我的评论 (gson)
 */
public class MinePJiaList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int userId;
        private String userName;
        private String content;
        private List<ReplyBean> reply;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        /**
         * types 0:点赞 1:回复
         */
        public static class ReplyBean {
            private String userName;
            private int types;
            private String content;

            public String getUserName() {
                return userName;
            }

            public int getTypes() {
                return types;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
