/*
 * Fills each row of a RecyclerView from a caller-supplied list, showing an entry's number, station
 * name, address, formatted creation time and a colored review status, and opens
 * MineDZListMsgActivity with the tapped entry. The adapter holds the caller's list by reference,
 * so getItemCount and onBindViewHolder both read the same live list, and the caller must call a
 * notify method after changing it. The constructor's context supplies the status colors and starts
 * the detail screen.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineDZListBean;
import com.lanveza.ayc.lib.utils.DateUtils;
import com.lanveza.ayc.ui.aty.mine.MineDZListMsgActivity;

import java.util.List;

/**
 * 功能：我的电桩list-adapter
 */
public class MineDZListAdapter extends RecyclerView.Adapter {
    /**
     * Used for the status colors and to start the detail activity, and kept for the adapter's
     * lifetime.
     */
    private Context mContext;
    /**
     * The caller's list itself, not a copy; it must be non-null, since getItemCount calls size()
     * on it.
     */
    private List<MineDZListBean.ListBean> mList;
    public MineDZListAdapter(Context context, List<MineDZListBean.ListBean> list) {
        super();
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout per holder; RecyclerView reuses holders across positions, so
        // onBindViewHolder must set every field it shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_dzlist_item, null);
        return new PersonViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PersonViewHolder instances.
        PersonViewHolder viewHolder = ((PersonViewHolder) holder);
        viewHolder.position = position;
        final MineDZListBean.ListBean listBean = mList.get(position);
        //桩名称
        if(!TextUtils.isEmpty(listBean.getNo())) {
            viewHolder.tv_mineDZList_item_name_value.setText("" + listBean.getNo());
        } else {
            viewHolder.tv_mineDZList_item_name_value.setText("");
        }
        //站名称
        if(!TextUtils.isEmpty(listBean.getStationName())) {
            viewHolder.tv_mineDZList_item_zhandian_value.setText("" + listBean.getStationName());
        } else {
            viewHolder.tv_mineDZList_item_zhandian_value.setText("");
        }
        //位置
        if(!TextUtils.isEmpty(listBean.getAddress())) {
            viewHolder.tv_mineDZList_item_weizhi_value.setText("" + listBean.getAddress());
        } else {
            viewHolder.tv_mineDZList_item_weizhi_value.setText("");
        }
        //时间
        if(!TextUtils.isEmpty(String.valueOf(listBean.getCreateTime()))) {
            String dateStr = DateUtils.formatGMTUnixTime(Long.valueOf(listBean.getCreateTime()));
            viewHolder.tv_mineDZList_item_fabushijian_value.setText("" + dateStr);
        }
        //审核
        if(listBean.getStatus() == 0){
            viewHolder.tv_mineDZList_item_sh_text.setTextColor(mContext.getResources().getColor(R.color.base_end_color_default));
            viewHolder.tv_mineDZList_item_sh_text.setText("审核中");
        }else if(listBean.getStatus() == 1){
            viewHolder.tv_mineDZList_item_sh_text.setTextColor(mContext.getResources().getColor(R.color.primary_text_bg));
            viewHolder.tv_mineDZList_item_sh_text.setText("通过");
        }else if(listBean.getStatus() == 2){
            viewHolder.tv_mineDZList_item_sh_text.setTextColor(mContext.getResources().getColor(R.color.login_bg));
            viewHolder.tv_mineDZList_item_sh_text.setText("未通过");
        }
        //item的点击事件
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineDZListMsgActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen reads the bean from the extras under the key "result";
                // putSerializable requires the bean type to implement Serializable.
                bundle.putSerializable("result",listBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Caches the row's views, found once when the row is inflated, so binding does no lookups.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public int position;
        private RelativeLayout rl_mineDZList_item_name;
        private TextView tv_mineDZList_item_name_value,tv_mineDZList_item_zhandian_value,tv_mineDZList_item_weizhi_value;
        private TextView tv_mineDZList_item_fabushijian_value,tv_mineDZList_item_sh_text;
        public PersonViewHolder(View view) {
            super(view);
            rl_mineDZList_item_name = (RelativeLayout) view.findViewById(R.id.rl_mineDZList_item_name);
            tv_mineDZList_item_name_value= (TextView) view.findViewById(R.id.tv_mineDZList_item_name_value);
            tv_mineDZList_item_zhandian_value= (TextView) view.findViewById(R.id.tv_mineDZList_item_zhandian_value);
            tv_mineDZList_item_weizhi_value= (TextView) view.findViewById(R.id.tv_mineDZList_item_weizhi_value);
            tv_mineDZList_item_fabushijian_value= (TextView) view.findViewById(R.id.tv_mineDZList_item_fabushijian_value);
            tv_mineDZList_item_sh_text= (TextView) view.findViewById(R.id.tv_mineDZList_item_sh_text);
            // The tap target is the child with id mineDZList_item inside the row, not necessarily
            // the whole row.
            rootView = itemView.findViewById(R.id.mineDZList_item);
        }
    }
}
