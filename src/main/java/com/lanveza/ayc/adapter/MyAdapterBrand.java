/*
 * Filter popup rows for operators, each showing the OperatorBean's name; selection, highlighting
 * and null-list handling come from PopListAdapter.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;

import com.lanveza.ayc.bean.OperatorBean;

import java.util.ArrayList;

/**
 * 筛选弹窗列表 -- 品牌运营商。运营商接口失败时列表为null，显示为空
 */
public class MyAdapterBrand extends PopListAdapter<OperatorBean> {

    public MyAdapterBrand(Context context, ArrayList<OperatorBean> list) {
        super(context, list);
    }

    @Override
    String getName(OperatorBean item) {
        return item.getName();
    }
}
