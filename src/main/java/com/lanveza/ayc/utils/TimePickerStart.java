/*
 * Time-picker dialog fragment that starts at the current time in 24-hour mode and writes the
 * chosen time, as HH:mm, into a TextView of the host activity. timeViewId picks the view, so a
 * subclass only needs to override it.
 */
package com.lanveza.ayc.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanveza.ayc.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择开放开始时间，写入 tv_dzlistmtime_switch_start_time（HH:mm）；TimePickerStop 继承此类，只换写入的控件
 */
public class TimePickerStart extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // The final true selects 24-hour display, matching the HH:mm output.
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The host activity's layout must contain this view, or tv is null.
        TextView tv = (TextView) getActivity().findViewById(timeViewId());
        // %02d pads to two digits, so 9 and 5 become "09:05".
        tv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
    }

    /**
     * Package-private, so only classes in this package can override it.
     */
    int timeViewId() {
        return R.id.tv_dzlistmtime_switch_start_time;
    }
}
