/*
 * Shows short or long toasts from any thread by posting them to a Handler on the main looper.
 */
package com.lanveza.ayc.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast：可在任意线程调用（在主线程显示），context 为 null 时不显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so every posted Runnable runs on the UI
     * thread, whichever thread calls show.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        // Posting happens even on the main thread, so the toast appears only after the current
        // message finishes; context and msg are captured as final for the Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
