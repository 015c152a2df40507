package com.lanveza.ayc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MinePJiaList;

import java.util.List;

/**
 * 我的评论下的回复列表，每行 "回复人：内容"
 */
public class MinePJReplyAdapter extends BaseAdapter {
    private Context context;
    private List<MinePJiaList.ListBean.ReplyBean> replyList;

    public MinePJReplyAdapter(Context context, List<MinePJiaList.ListBean.ReplyBean> replyList, int position) {
        this.context = context;
        this.replyList = replyList;
    }

    @Override
    public int getCount() {
        return replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false);
        }
        MinePJiaList.ListBean.ReplyBean reply = replyList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_reply_item)).setText(reply.getUserName() + "：" + reply.getContent());
        return convertView;
    }
}
