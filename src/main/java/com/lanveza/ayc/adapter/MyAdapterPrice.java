/*
 * Price filter rows over son items, each showing the item's name; row reuse and highlighting come
 * from PopListAdapter.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;

import com.lanveza.ayc.bean.son;

import java.util.ArrayList;

/**
 * 筛选弹窗列表 -- 价格
 */
public class MyAdapterPrice extends PopListAdapter<son> {

    public MyAdapterPrice(Context context, ArrayList<son> list) {
        super(context, list);
    }

    @Override
    String getName(son item) {
        return item.getName();
    }
}
