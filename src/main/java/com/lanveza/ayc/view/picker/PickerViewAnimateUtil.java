/*
 * Maps a popup gravity to slide animations. Only an exact Gravity.BOTTOM match gets in or out
 * resources; any other value returns -1, which callers must check.
 */
package com.lanveza.ayc.view.picker;

import android.view.Gravity;

import com.lanveza.ayc.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 动画
     *
     * @param gravity 弹出位置
     * @param animIn  是否为进入动画
     * @return 动画资源，无对应动画时为 -1
     */
    public static int getAnimationResource(int gravity, boolean animIn) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return animIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return INVALID;
    }

}
