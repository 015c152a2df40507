/*
 * Converts dp to pixels by passing the call to DensityUtils.dipTopx.
 */
package com.lanveza.ayc.utils;

import android.content.Context;

import com.lanveza.ayc.lib.utils.DensityUtils;

public class DisplayUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dipTopx(context, dpValue);
    }
}
