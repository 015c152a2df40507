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
 * 选择开放结束时间，写入 tv_dzlistmtime_switch_stop_time（HH:mm）
 */
public class TimePickerStop extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TextView tv = (TextView) getActivity().findViewById(R.id.tv_dzlistmtime_switch_stop_time);
        tv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
    }
}
