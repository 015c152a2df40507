/*
 * Error logging that reaches Log.e only while the mutable isDebug flag is true.
 */
package com.lanveza.ayc.lib.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
