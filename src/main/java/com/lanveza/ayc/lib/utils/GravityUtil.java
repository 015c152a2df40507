/*
 * Checks whether the vertical bits of a gravity equal CENTER_VERTICAL; Gravity.CENTER passes.
 */
package com.lanveza.ayc.lib.utils;

import android.view.Gravity;

public class GravityUtil {

    /** 是否垂直居中 */
    public static boolean hasCenterVerticalGravity(int gravity) {
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL;
    }
}
