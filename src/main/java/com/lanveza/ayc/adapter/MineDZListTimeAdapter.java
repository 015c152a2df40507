/*
 * Lists time slots, each row showing a numbered slot label, the begin and end time and the weekday
 * labels picked by the slot's days string. A row has two tap paths that both send the slot under
 * the key "timeDate": rl_time opens MineDZListMTimeSwitchActivity to edit it, and
 * ll_mind_dztime_item hands it back to the hosting screen with result code 2 and closes that
 * screen. The second path casts the constructor's context to Activity, so the adapter must be
 * built with the activity that shows the list.
 */
package com.lanveza.ayc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineDZTimeBean;
import com.lanveza.ayc.ui.aty.mine.MineDZListMTimeSwitchActivity;

import java.util.List;

/**
 * 功能：   时间段adapter
 */
public class MineDZListTimeAdapter  extends RecyclerView.Adapter {
    /**
     * Starts the edit screen and, cast to Activity, receives the chosen slot as its result.
     */
    private Context mContext;
    /**
     * The caller's list, held by reference; position i is shown as slot i+1.
     */
    private List<MineDZTimeBean.ListBean> mList;
    public MineDZListTimeAdapter(Context context, List<MineDZTimeBean.ListBean> list) {
        super();
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated once per holder and reused across positions by RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_dztime_item, null);
        return new PersonViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = ((PersonViewHolder) holder);
        viewHolder.position = position;
        final MineDZTimeBean.ListBean resultBean = mList.get(position);
        // Slot numbers come from the on-screen position, counted from 1: position 0 shows 时间段1 and
        // position 2 shows 时间段3, whatever the bean holds.
        viewHolder.tv_mine_dztime_timeDuan.setText("时间段"+(position+1));
        // Begin and end times are shown as the bean's strings, with no formatting.
        viewHolder.tv_mine_dztime_beginTime.setText(resultBean.getBeginTime());
        viewHolder.tv_mine_dztime_endTime.setText(resultBean.getEndTime());
        // Days are comma-separated codes "1" to "7". Each code shows one weekday label in the
        // order zy, ze, zsan, zs, zw, zl, zr. For example, "1,3,7" shows zy, zsan and zr.
        // A reused row first hides every label, so only this slot's days show.
        for (TextView day : new TextView[]{viewHolder.tv_mind_dztime_zy, viewHolder.tv_mind_dztime_ze, viewHolder.tv_mind_dztime_zsan,
                viewHolder.tv_mind_dztime_zs, viewHolder.tv_mind_dztime_zw, viewHolder.tv_mind_dztime_zl, viewHolder.tv_mind_dztime_zr}) {
            day.setVisibility(View.GONE);
        }
        // getDays must be non-null or split throws. Matching is exact, so a code with spaces such
        // as " 3", or one outside 1 to 7, shows no label, and a repeated code just sets the same
        // label visible again.
        String [] arr =resultBean.getDays().split(",");
        for (int i=0;i<arr.length;i++){
            if(arr[i].equals("1")){
                viewHolder.tv_mind_dztime_zy.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("2")){
                viewHolder.tv_mind_dztime_ze.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("3")){
                viewHolder.tv_mind_dztime_zsan.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("4")){
                viewHolder.tv_mind_dztime_zs.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("5")){
                viewHolder.tv_mind_dztime_zw.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("6")){
                viewHolder.tv_mind_dztime_zl.setVisibility(View.VISIBLE);
            }else if(arr[i].equals("7")){
                viewHolder.tv_mind_dztime_zr.setVisibility(View.VISIBLE);
            }
        }
        //item的点击事件(修改)
        viewHolder.rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineDZListMTimeSwitchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("timeDate",resultBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //item的点击事件(选中)
        viewHolder.ll_mind_dztime_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("timeDate",resultBean);
                intent.putExtras(bundle);
                ((Activity)mContext).setResult(2,intent);
                ((Activity) mContext).finish();
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does no lookups.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder  {
        public int position;
        private TextView tv_mine_dztime_timeDuan;
        private TextView tv_mine_dztime_beginTime;
        private TextView tv_mine_dztime_endTime;
        private TextView tv_mind_dztime_zy,tv_mind_dztime_ze,tv_mind_dztime_zsan,tv_mind_dztime_zs;
        private TextView tv_mind_dztime_zw,tv_mind_dztime_zl,tv_mind_dztime_zr;
        private RelativeLayout rl_time;
        private LinearLayout ll_mind_dztime_item;
        public PersonViewHolder(View itemView) {
            super(itemView);
            tv_mine_dztime_timeDuan= (TextView) itemView.findViewById(R.id.tv_mine_dztime_timeDuan);
            tv_mine_dztime_beginTime= (TextView) itemView.findViewById(R.id.tv_mine_dztime_beginTime);
            tv_mine_dztime_endTime= (TextView) itemView.findViewById(R.id.tv_mine_dztime_endTime);
            tv_mind_dztime_zy= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zy);
            tv_mind_dztime_ze= (TextView) itemView.findViewById(R.id.tv_mind_dztime_ze);
            tv_mind_dztime_zsan= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zsan);
            tv_mind_dztime_zs= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zs);
            tv_mind_dztime_zw= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zw);
            tv_mind_dztime_zl= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zl);
            tv_mind_dztime_zr= (TextView) itemView.findViewById(R.id.tv_mind_dztime_zr);
            rl_time= (RelativeLayout) itemView.findViewById(R.id.rl_time);
            ll_mind_dztime_item= (LinearLayout) itemView.findViewById(R.id.ll_mind_dztime_item);
        }
    }
}
