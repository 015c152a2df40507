package com.lanveza.ayc.utils;

import java.util.Calendar;

/**
 * 分时电价时段
 */
public class DataUtils {

    /**
     * 每个整点所属的时段：1 尖 11-13、20-21 点；2 峰 10-11、13-15、18-20 点；
     * 3 平 7-10、15-18、21-23 点；4 谷 23-7 点
     */
    private static final int[] BANDS = {4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 2, 1, 1, 2, 2, 3, 3, 3, 2, 2, 1, 3, 3, 4};

    /** 当前时段：1 尖、2 峰、3 平、4 谷 */
    public static int getTime() {
        return BANDS[Calendar.getInstance().get(Calendar.HOUR_OF_DAY)];
    }
}
