/*
 * Distance filter rows; it inherits MyAdapterPrice's getName, so each row shows a son item's name.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;

import com.lanveza.ayc.bean.son;

import java.util.ArrayList;

/**
 * 筛选弹窗列表 -- 距离 (与价格列表相同)
 */
public class MyAdapterDistance extends MyAdapterPrice {

    public MyAdapterDistance(Context context, ArrayList<son> list) {
        super(context, list);
    }
}
