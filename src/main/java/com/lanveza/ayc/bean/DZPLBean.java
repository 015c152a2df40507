/*
 * Read-only tree for a station's comment list: each ListBean is one comment with its author and
 * text and holds its own list of ReplyBean entries. CommentReplyAdapter renders those entries as
 * name and content, and MinePJiaList reuses the whole structure by extending this class.
 */
package com.lanveza.ayc.bean;

import java.util.List;

/**
 * 充电站评论列表 (gson)
 */
public class DZPLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int userId;
        private String userName;
        private String content;
        /**
         * Likes and replies share this one list and are told apart only by ReplyBean.types.
         */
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
            private int id;
            private int userId;
            private String userName;
            private int types;
            private String content;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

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
