/*
 * Adds a one-button dialog on top of FreeDialog, using a default layout unless another is given.
 * After the base class inflates the layout, it binds the title, content and bottom button, then
 * calls the abstract onCreate() so subclasses can fill them.
 */
package com.lanveza.ayc.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanveza.ayc.R;

public abstract class SimpleDialogOneBtn extends FreeDialog {
    public SimpleDialogOneBtn(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SimpleDialogOneBtn(Context context) {
        this(context, R.layout.main_app_dialog_onebtn);
    }

    public TextView title;
    public TextView content;
    public TextView btnBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = findViewByID(R.id.dialogTitle);
        content = findViewByID(R.id.dialogContent);
        btnBottom = findViewByID(R.id.btnBottom);

        onCreate();
    }

    protected abstract void onCreate();
}
