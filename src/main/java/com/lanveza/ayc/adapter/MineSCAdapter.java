/*
 * Shows the user's favorited stations in a RecyclerView. Each card loads a station image by
 * station id and an avatar by user id, then sets the name, address and star rating. The favorite
 * icon is always drawn as pressed; tapping it posts delfavor with the stored user id and the
 * station id. When the server reports state 0, it shows a toast, posts a message to the hosting
 * MineSCActivity's handler, which needs that context type, and marks the bean as not favored. The
 * list is held by reference, so the caller's changes appear after notifying the adapter.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineSCBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.aty.mine.MineSCActivity;
import com.lanveza.ayc.ui.view.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineSCAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MineSCBean.ListBean> mList;


    public MineSCAdapter(Context context, List<MineSCBean.ListBean> mList) {
        mContext = context;
        // Keeps the caller's list itself, not a copy, so getItemCount and binding follow later
        // changes made by the owner.
        this.mList = mList;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the item's root are not
        // applied by the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_sc_item, null);
        return new PersonViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PersonViewHolder viewHolder = (PersonViewHolder) holder;
        // Records the bind position; it is not updated if items move without being rebound.
        viewHolder.position = position;
        final MineSCBean.ListBean resultBean = mList.get(position);
        //绑定数据
        //图片
        Glide.with(mContext).load("http://203.0.113.10:8080/rest/station/icon/"+resultBean.getId()).into(viewHolder.img_mineSC_item_img);
        //头像
        Glide.with(mContext).load("http://203.0.113.10:8080/rest/user/icon/"+resultBean.getUserId()).into(viewHolder.img_mineSC_item_photo);
        //名称
        viewHolder.tv_MineSc_title.setText(resultBean.getName());
        //地址
        viewHolder.tv_mineSC_item_address.setText(resultBean.getAddress());
        //评分
        viewHolder.MineSc_ratingBar.setRating(resultBean.getStar());
        //已收藏
        viewHolder.img_MineSc_sc.setImageResource(R.mipmap.ic_sc_pressed);
        //在这里添加点击事件
        viewHolder.img_MineSc_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored user id, with "" when none is saved; that value is sent as is.
                String uid = (String) SP.getParam(mContext, "UID", "");
                delscState(uid,String.valueOf(resultBean.getId()),viewHolder, resultBean);
            }
        });
        viewHolder.rl_MineSc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 获取当前列表的总条目
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
    //取消收藏
    private void delscState(String userId,String id,PersonViewHolder viewHolder,MineSCBean.ListBean resultBean) {

        //net
        HttpParam param = new HttpParam();
        // Form fields for the remove-favorite POST: the user id and the station id as a string.
        param.put("userId",userId);
        param.put("stationId",id);
        Log.e("zhao","参数：-- "+userId+" ----- "+id);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delfavor")).param(param).httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("zhao", "取消收藏 "+"success：-- " + result);

                try {
                    // optInt gives 0 when "state" is absent, which takes the success branch.
                    int state=new JSONObject(result).optInt("state");
                    if (state==0){
                        //成功删除
                        Toast.makeText(mContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                        ((MineSCActivity)mContext).handler.sendEmptyMessage(668899);
                        // Only the flag changes here; the bean stays in mList, so removing the row
                        // is left to whatever handles the message.
                        resultBean.setIsFavored(false);
                    }else if(state==1){
                        //取消收藏失败
                        Toast.makeText(mContext, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // Bad JSON is printed and reported to the user with the same failure toast as
                    // state 1.
                    e.printStackTrace();
                    Toast.makeText(mContext, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void failure(Api api, String error) {
                Log.e("zhao", "搜索充电站 "+"failure：-- " + error);
                // A network failure is logged and shown as a long toast.
                ToastUtils.showLongToast(mContext,"网络连接错误！");
            }
        });

    }

    /**
     * 自定义ViewHolder
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by onBindViewHolder on each bind.
         */
        public int position;
        private ImageView img_mineSC_item_img;
        private ImageView img_MineSc_sc;
        private TextView tv_MineSc_title;
        private CircleImageView img_mineSC_item_photo;
        private TextView tv_mineSC_item_address;
        private ImageView img_MineSc_kongxian;
        private ImageView img_MineSc_gjz;
        private ImageView img_MineSc_dh;
        private RatingBar MineSc_ratingBar;
        //自己的布局
        private RelativeLayout rl_MineSc_item;

        public PersonViewHolder(View itemView) {
            super(itemView);
            img_mineSC_item_img = (ImageView) itemView.findViewById(R.id.img_mineSC_item_img);
            img_MineSc_sc = (ImageView) itemView.findViewById(R.id.img_MineSc_sc);
            tv_MineSc_title = (TextView) itemView.findViewById(R.id.tv_MineSc_title);
            img_mineSC_item_photo = (CircleImageView) itemView.findViewById(R.id.img_MineSc_item_bg);
            tv_mineSC_item_address = (TextView) itemView.findViewById(R.id.tv_MineSc_address);
            img_MineSc_kongxian = (ImageView) itemView.findViewById(R.id.img_MineSc_kongxian);
            img_MineSc_gjz= (ImageView) itemView.findViewById(R.id.img_MineSc_gjz);
            img_MineSc_dh = (ImageView) itemView.findViewById(R.id.img_MineSc_dh);
            MineSc_ratingBar = (RatingBar)itemView.findViewById(R.id.MineSc_ratingBar);
            rl_MineSc_item = (RelativeLayout) itemView.findViewById(R.id.rl_MineSc_item);

        }
    }
}
