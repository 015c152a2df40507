/*
 * Shows replies for the user's own comments through the parent's rows; MinePJiaList inherits
 * DZPLBean's nested ReplyBean, so the list needs no conversion.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;

import com.lanveza.ayc.bean.MinePJiaList;

import java.util.List;

/**
 * 我的评论下的回复列表，与充电站评论的回复列表相同
 */
public class MinePJReplyAdapter extends CommentReplyAdapter {

    public MinePJReplyAdapter(Context context, List<MinePJiaList.ListBean.ReplyBean> replyList, int position) {
        super(context, replyList, position);
    }
}
