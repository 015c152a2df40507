package com.lanveza.ayc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.son;

import java.util.ArrayList;

/**
 * 筛选弹窗列表 -- 价格
 */
public class MyAdapterPrice extends BaseAdapter {
    private Context context;
    private ArrayList<son> list;
    private int selectItem = -1;

    public MyAdapterPrice(Context context, ArrayList<son> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list_text, parent, false);
        }
        TextView tv_pop_item = (TextView) convertView.findViewById(R.id.tv_pop_item);
        tv_pop_item.setText(list.get(position).getName());
        convertView.setBackgroundColor(position == selectItem
                ? context.getResources().getColor(R.color.pop_item_selected) : Color.TRANSPARENT);
        return convertView;
    }
}
