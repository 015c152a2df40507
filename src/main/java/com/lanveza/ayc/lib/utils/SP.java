/*
 * Stores key–value pairs in the private preference file "ayc". Every value is written as a string,
 * and reads hand that string back typed as Object.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写（所有值按字符串保存）
 */
public class SP {

    private static final String FILE_NAME = "ayc";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        // String.valueOf turns a number into its text, so 12.5 is stored as "12.5", and a null
        // value is stored as the four-letter text "null"; apply writes asynchronously.
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /** context 为 null（Fragment 已离开 Activity）时返回默认值 */
    public static Object getParam(Context context, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // The default is cast to String, so callers must pass a String or null; passing any other
        // type throws ClassCastException.
        return sp(context).getString(key, (String) defaultValue);
    }

    /** 退出登录：清空全部保存的数据 */
    public static void clearSP(Context context) {
        sp(context).edit().clear().apply();
    }
}
