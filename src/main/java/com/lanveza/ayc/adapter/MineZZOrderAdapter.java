/*
 * Backs a ListView of OrderList entries. Rows are built from frag_mine_zzorder_item using a
 * tag-cached ViewHolder. The row count follows the list size, but getView reads no field from the
 * entries: it sets each of the seven text views to an empty string on every bind.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.OrderList;

import java.util.List;

public class MineZZOrderAdapter extends BaseAdapter {
    private List<OrderList> mList;
    private Context mContext;

    public MineZZOrderAdapter(Context context, List<OrderList> list) {
        mContext = context;
        // The list is kept by reference; a null list makes getCount throw.
        mList = list;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their views cached in a holder stored in the tag; recycled
        // rows get the holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.frag_mine_zzorder_item, null);
            //绑定布局
            holder.tv_mine_zzOrder_item_date = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_date);
            holder.tv_mine_zzOrder_item_order_value = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_order_value);
            holder.tv_mine_zzOrder_item_name_value = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_name_value);
            holder.tv_mine_zzOrder_item_location_value = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_location_value);
            holder.tv_mine_zzOrder_item_name_price= (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_name_price);
            holder.tv_mine_zzOrder_item_name_shouyi = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_name_shouyi);
            holder.tv_mine_zzOrder_item_ultimately = (TextView) convertView.findViewById(R.id.tv_mine_zzOrder_item_ultimately);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text view is set on each bind, so a recycled row keeps no text from its previous
        // position.
        holder.tv_mine_zzOrder_item_date.setText("");
        holder.tv_mine_zzOrder_item_order_value.setText("");
        holder.tv_mine_zzOrder_item_name_value.setText("");
        holder.tv_mine_zzOrder_item_location_value.setText("");
        holder.tv_mine_zzOrder_item_name_price.setText("");
        holder.tv_mine_zzOrder_item_name_shouyi.setText("");

        holder.tv_mine_zzOrder_item_ultimately.setText("");
        return convertView;
    }

    class ViewHolder {
        private TextView tv_mine_zzOrder_item_date;
        private TextView tv_mine_zzOrder_item_order_value;
        private TextView tv_mine_zzOrder_item_name_value;
        private TextView tv_mine_zzOrder_item_location_value;
        private TextView tv_mine_zzOrder_item_name_price;
        private TextView tv_mine_zzOrder_item_name_shouyi;
        private TextView tv_mine_zzOrder_item_ultimately;
    }
}
