/*
 * Keeps no state: the constructor and setOnoptionsSelectListener have empty bodies, so a listener
 * given here is never stored or called.
 */
package com.lanveza.ayc.view.picker;

import android.content.Context;

/**
 * 条件选择器。调用方只创建它并设置选择监听，从未显示。
 */
public class OptionsPickerView {

    public OptionsPickerView(Context context) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
