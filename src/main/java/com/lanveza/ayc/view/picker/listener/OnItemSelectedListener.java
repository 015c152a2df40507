/*
 * Callback reporting the index of the newly selected wheel item.
 */
package com.lanveza.ayc.view.picker.listener;

/**
 * 滚轮选择监听器
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
