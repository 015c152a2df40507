/*
 * Shared ListView adapter for the filter popups: subclasses only name an item, and getView writes
 * that name into a reused row and colours it by the selected position. The class and getName are
 * package-private, so subclasses must live in this package.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveza.ayc.R;

import java.util.List;

/**
 * 筛选弹窗列表：每行显示一项的名称，选中的行加底色。列表为null时显示为空
 */
abstract class PopListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;

    PopListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 行上显示的名称 */
    abstract String getName(T item);

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Redraws the visible rows so the old highlight clears and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        tv_pop_item.setText(getName(list.get(position)));
        // Both branches set a colour because a recycled row may carry an earlier highlight; with
        // selectItem 2 only row 2 is coloured, and an out-of-range value colours none.
        convertView.setBackgroundColor(position == selectItem
                ? context.getResources().getColor(R.color.pop_item_selected) : Color.TRANSPARENT);
        return convertView;
    }
}
