/*
 * Converts dp to pixels and reads the screen's pixel size from the context's display metrics.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dipTopx(Context context, float dp) {
        // Adding 0.5 rounds positive values: 15dp at density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕宽高（像素）{宽, 高} */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
