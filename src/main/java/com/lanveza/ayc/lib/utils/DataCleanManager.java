/*
 * Measures a directory by summing file lengths recursively and clears the app's internal cache by
 * deleting its children depth first.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除
 */
public class DataCleanManager {

    /** 目录大小，以 M 为单位，如 "1.25M" */
    public static String getCacheSize(File dir) {
        // E.g. 1310720 bytes gives "1.25M"; a missing dir has no listing and length 0, giving
        // "0.00M".
        return String.format(Locale.CHINA, "%.2fM", size(dir) / 1024.0 / 1024.0);
    }

    /** 清除 /data/data/包名/cache 下的内容 */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static long size(File f) {
        File[] files = f.listFiles();
        if (files == null) {
            return f.length();
        }
        long total = 0;
        for (File child : files) {
            total += size(child);
        }
        return total;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children go first because File.delete fails on a non-empty directory; failures
                // are ignored and the cache directory itself stays.
                delete(child);
            }
        }
        f.delete();
    }
}
