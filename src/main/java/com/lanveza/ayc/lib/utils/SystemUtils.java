/*
 * Tells whether an app is installed by asking PackageManager for its package info by package name.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统相关
 */
public class SystemUtils {

    /** 是否安装了包名为 packageName 的应用 */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra info; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
