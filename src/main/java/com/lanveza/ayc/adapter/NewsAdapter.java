/*
 * Shows news items in a RecyclerView through BaseRecyclerAdapter, using the context and item list
 * the base class holds. Each card loads a thumbnail by news id, then sets the title, the creation
 * time converted by DateUtils.formatGMTUnixTime, and the subtitle. Tapping a card starts
 * TrendsNewsDetailActivity with the news id stored under the "results" extra.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.NewsBean;
import com.lanveza.ayc.lib.utils.DateUtils;
import com.lanveza.ayc.ui.aty.trends.TrendsNewsDetailActivity;

import java.util.LinkedList;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean.ListBean, NewsAdapter.MyViewHolder> {

    public NewsAdapter(Context context) {
        super(context);
    }

    /**
     * Passes a raw LinkedList to the base class; its elements are read as NewsBean.ListBean when
     * bound.
     */
    public NewsAdapter(Context context, LinkedList mItemList) {
        super(context, mItemList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout params are
        // taken into account.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_recyclerview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewsBean.ListBean news = mItemLists.get(position);
        Glide.with(mContext).load("http://203.0.113.10:8080/rest/news/api/thumb/"+news.getId()).into(holder.image);
        holder.title.setText(news.getTitle());
        //时间
        //毫秒转日期
        String dateStr = DateUtils.formatGMTUnixTime(Long.valueOf(news.getCreateTime()));
        holder.news_time.setText(dateStr);

        holder.news_subtitle.setText(news.getSubTitle());

        holder.rl_item_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TrendsNewsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored as a Serializable under "results", so the detail screen must
                // read that key with the matching type.
                bundle.putSerializable("results", news.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        // Stored after the listener is set; it is not updated if items move without being rebound.
        holder.position = position;
    }

    /**
     * 自定义ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        int position;
        TextView title;
        TextView news_subtitle;
        ImageView image;
        TextView news_time;
        CardView rl_item_news;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.news_title);
            news_subtitle = (TextView) itemView.findViewById(R.id.news_subtitle);
            image = (ImageView) itemView.findViewById(R.id.news_image);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
            rl_item_news = (CardView) itemView.findViewById(R.id.rl_item_news);
        }
    }
}
