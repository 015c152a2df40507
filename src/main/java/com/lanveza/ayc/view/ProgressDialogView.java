/*
 * Builds a non-cancelable dialog with the app's progress style and layout. It returns null when
 * the context is null, so callers must check before showing it.
 */
package com.lanveza.ayc.view;

import android.app.Dialog;
import android.content.Context;

import com.lanveza.ayc.R;

/**
 * 获取全局消息进度条
 */
public class ProgressDialogView {
    public static Dialog getProgress(Context mContext) {
        Dialog myDialog = null;
        if (mContext != null) {
            myDialog = new Dialog(mContext, R.style.new_circle_progress);
            myDialog.setContentView(R.layout.dialog);
            myDialog.setCancelable(false);
            myDialog.setCanceledOnTouchOutside(false);
        }
        return myDialog;
    }
}
