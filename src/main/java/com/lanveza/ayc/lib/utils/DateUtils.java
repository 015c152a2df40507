/*
 * Formats millisecond timestamps as yyyy-MM-dd HH:mm:ss in the device's default time zone.
 */
package com.lanveza.ayc.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 毫秒时间戳转日期 yyyy-MM-dd HH:mm:ss */
    public static String formatGMTUnixTime(long millis) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒时间戳（字符串）转日期 yyyy-MM-dd HH:mm:ss；不是数字时原样返回 */
    public static String strToTime(String millis) {
        try {
            return formatGMTUnixTime(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            // Also covers null, since Long.parseLong(null) throws NumberFormatException, so null
            // comes back as null.
            return millis;
        }
    }
}
