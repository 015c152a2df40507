package com.lanveza.ayc.view.picker;

import android.content.Context;

/**
 * 条件选择器。调用方只创建它并设置选择监听，从未显示。
 */
public class OptionsPickerView {

    private Context context;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
