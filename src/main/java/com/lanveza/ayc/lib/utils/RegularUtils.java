/*
 * Checks phone numbers and 16-character station codes against fixed regular expressions. A null
 * input always yields false. String.matches must match the whole input, so the ^ and $ anchors add
 * nothing.
 */
package com.lanveza.ayc.lib.utils;

/**
 * 正则校验
 */
public class RegularUtils {

    /** 手机号（精确）：13x、14[5-9]、15[0-35-9]、16[2567]、17[0-8]、18x、19[0-35-9] 开头的 11 位数字 */
    private static final String MOBILE_EXACT =
            "^((13[0-9])|(14[5-9])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$";
    /** 手机号（简单）：1 开头的 11 位数字 */
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    /** 电桩编号：16 位数字字母 */
    private static final String NUMBER_ABC = "^[0-9A-Za-z]{16}$";

    /**
     * A number starting 144 fails here because 14 must be followed by 5 to 9, but it still passes
     * isMobileNumber, which only wants 1 plus ten digits.
     */
    public static boolean isMobileNumberExact(String input) {
        return input != null && input.matches(MOBILE_EXACT);
    }

    public static boolean isMobileNumber(String input) {
        return input != null && input.matches(MOBILE_SIMPLE);
    }

    public static boolean isNumberAndABC(String input) {
        return input != null && input.matches(NUMBER_ABC);
    }
}
