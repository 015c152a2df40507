/*
 * Loads a drawable through ContextCompat and mutates it, so bounds or tint set later do not spread
 * to other copies of that resource.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 读取资源
 */
public class ResourceReader {

    /** 返回可单独修改（setBounds 等）的 Drawable */
    public static Drawable readDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId).mutate();
    }
}
