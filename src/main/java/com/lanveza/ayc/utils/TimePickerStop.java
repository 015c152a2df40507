/*
 * Same picker, but it fills the end-time view.
 */
package com.lanveza.ayc.utils;

import com.lanveza.ayc.R;

/**
 * 选择开放结束时间，写入 tv_dzlistmtime_switch_stop_time（HH:mm）
 */
public class TimePickerStop extends TimePickerStart {

    @Override
    int timeViewId() {
        return R.id.tv_dzlistmtime_switch_stop_time;
    }
}
