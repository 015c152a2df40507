/*
 * Backs a list with rows inflated from frag_search_item, reusing each row's views through a
 * ViewHolder kept in the view's tag. Each bind clears the row's price, title and address and wires
 * the navigation icon, which checks for the two map apps and builds a SelectMapPopupWindow from
 * mContext cast to Activity. The icon click and itemsOnClick share menuWindow: the click sets it,
 * and itemsOnClick, run from the window's buttons, dismisses it before acting, so it is only
 * reached after a window has been built.
 */
package com.lanveza.ayc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.SystemUtils;
import com.lanveza.ayc.map.GoMapUtil;
import com.lanveza.ayc.ui.view.CircleImageView;
import com.lanveza.ayc.ui.view.SelectMapPopupWindow;

import java.util.ArrayList;

public class SearchDzAdapter extends BaseAdapter {

    /**
     * Passed to LayoutInflater and SystemUtils, and cast to Activity when the navigation popup is
     * built, so it must be an Activity for that tap to work.
     */
    private Context mContext;
    private ArrayList<String> mList;
    /**
     * Latest popup built by a navigation tap; each tap replaces it, and itemsOnClick dismisses
     * whichever one is current.
     */
    private SelectMapPopupWindow menuWindow;

    public SearchDzAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so views are inflated and looked up
        // once; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.frag_search_item, null);
            holder.img_search_bg = (ImageView) convertView.findViewById(R.id.img_search_bg);
            holder.img_search_sc = (ImageView) convertView.findViewById(R.id.img_search_sc);
            holder.tv_search_price = (TextView) convertView.findViewById(R.id.tv_search_price);
            holder.img_search_item_bg = (CircleImageView) convertView.findViewById(R.id.img_search_item_bg);
            holder.tv_search_title = (TextView) convertView.findViewById(R.id.tv_search_title);
            holder.tv_search_address = (TextView) convertView.findViewById(R.id.tv_search_address);
            holder.img_search_gjz = (ImageView) convertView.findViewById(R.id.img_search_gjz);
            holder.img_search_dh = (ImageView) convertView.findViewById(R.id.img_search_dh);
            // Stores the holder so the else branch can find it again when this view comes back for
            // reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cleared on every bind so a recycled row never shows text left from the row it last held.
        holder.tv_search_price.setText("");
        holder.tv_search_title.setText("");
        holder.tv_search_address.setText("");

        holder.img_search_gjz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Checked on each bind and captured as finals, so the listener sees the install state from
        // bind time, not from tap time.
        final boolean isBaiduMap = SystemUtils.isAvilible(mContext, "com.baidu.BaiduMap");
        final boolean isGaodeMap = SystemUtils.isAvilible(mContext, "com.autonavi.minimap");
        holder.img_search_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 实例化SelectMapPopupWindow
                menuWindow = new SelectMapPopupWindow((Activity) mContext, itemsOnClick, isBaiduMap, isGaodeMap);
                // 显示窗口
                if (isBaiduMap || isGaodeMap) {
                    // The window is shown when either map app is installed, anchored on the tapped
                    // view (the row has no dh_pupWindow). Otherwise the click builds the window and
                    // shows nothing.
                    menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        return convertView;
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismissed first so the window closes whichever button was tapped; only btn_go_gaode
            // does anything more.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_go_gaode:
                    GoMapUtil.goToNaviActivity(mContext,
                            "", "", "", "", "", "");
                    break;
                default:
                    break;
            }
        }
    };

    class ViewHolder {
        private ImageView img_search_bg; //充电站背景图
        private ImageView img_search_sc; //收藏
        private TextView tv_search_price; //价格
        private CircleImageView img_search_item_bg;
        private TextView tv_search_title; //名称
        private TextView tv_search_address; //地址
        private ImageView img_search_gjz;
        private ImageView img_search_dh; //导航
    }
}
