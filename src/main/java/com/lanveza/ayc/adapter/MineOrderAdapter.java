/*
 * Shows a caller-supplied list of orders, one row each, with the order number, time, pile name,
 * address, price, quantity with a kwh suffix and amount. onBindViewHolder reads everything from
 * the bean at the given position of the list held by reference, and getItemCount reports that
 * list's size. Rows are display-only: no click listeners are set.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.OrderBean;

import java.util.List;

public class MineOrderAdapter  extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The caller's list, not a copy; after changing it the caller must notify the adapter.
     */
    private List<OrderBean.ListBean> mList;
    public MineOrderAdapter(Context context, List<OrderBean.ListBean> list) {
        super();
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout per holder, reused by RecyclerView for other positions, so each bind
        // overwrites every field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_order_item, null);
        return new PersonViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = ((PersonViewHolder) holder);
        viewHolder.position = position;
        final OrderBean.ListBean listBean= mList.get(position);
        // String concatenation turns a null time or order number into the text "null"; the same
        // time also fills the time field set further down.
        viewHolder.tv_mineOrder_item_date.setText(""+listBean.getTime());
        // Always blanked on bind, as is the description field at the end, so no text survives from
        // a reused row.
        viewHolder.tv_mineOrder_item_ultimately.setText("");
        viewHolder.tv_mineOrder_item_order_value.setText(""+listBean.getOrderNo());
        // Pile name and address are written when non-empty and cleared otherwise, so a reused
        // row shows no earlier order's text.
        if(!TextUtils.isEmpty(listBean.getPileName())) {
            viewHolder.tv_mineOrder_item_name_value.setText("" + listBean.getPileName());
        } else {
            viewHolder.tv_mineOrder_item_name_value.setText("");
        }
        if(!TextUtils.isEmpty(listBean.getAddress())) {
            viewHolder.tv_mineOrder_item_location_value.setText("" + listBean.getAddress());
        } else {
            viewHolder.tv_mineOrder_item_location_value.setText("");
        }
        viewHolder.tv_mineOrder_item_name_time.setText(""+listBean.getTime());
        // Price and amount appear as their string form, with no currency or rounding added here.
        viewHolder.tv_mineOrder_item_name_price.setText(""+listBean.getPrice());
        // Quantity gets the unit appended with no space: a quantity whose text is 12.5 shows
        // 12.5kwh.
        viewHolder.tv_mineOrder_item_name_dl.setText(listBean.getQty()+"kwh");
        viewHolder.tv_mineOrder_item_name_amount.setText(""+listBean.getAmount());
        viewHolder.tv_mineOrder_item_des.setText("");
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views, looked up once when the row is inflated.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public int position;
        private TextView tv_mineOrder_item_date,tv_mineOrder_item_order_value,tv_mineOrder_item_name_value,tv_mineOrder_item_location_value;
        private TextView tv_mineOrder_item_name_time,tv_mineOrder_item_name_price,tv_mineOrder_item_ultimately,tv_mineOrder_item_des,tv_mineOrder_item_name_dl;
        private TextView tv_mineOrder_item_name_amount;
        public PersonViewHolder(View view) {
            super(view);
            tv_mineOrder_item_date = (TextView) view.findViewById(R.id.tv_mineOrder_item_date);
            tv_mineOrder_item_order_value= (TextView) view.findViewById(R.id.tv_mineOrder_item_order_value);
            tv_mineOrder_item_name_value= (TextView) view.findViewById(R.id.tv_mineOrder_item_name_value);
            tv_mineOrder_item_location_value= (TextView) view.findViewById(R.id.tv_mineOrder_item_location_value);
            tv_mineOrder_item_name_time= (TextView) view.findViewById(R.id.tv_mineOrder_item_name_time);
            tv_mineOrder_item_name_price= (TextView) view.findViewById(R.id.tv_mineOrder_item_name_price);
            tv_mineOrder_item_ultimately= (TextView) view.findViewById(R.id.tv_mineOrder_item_ultimately);
            tv_mineOrder_item_des= (TextView) view.findViewById(R.id.tv_mineOrder_item_des);
            tv_mineOrder_item_name_dl= (TextView) view.findViewById(R.id.tv_mineOrder_item_name_dl);
            tv_mineOrder_item_name_amount= (TextView) view.findViewById(R.id.tv_mineOrder_item_name_amount);
            rootView = itemView.findViewById(R.id.mineDZJSList_item);
        }
    }
}
