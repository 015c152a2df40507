/*
 * Adds a two-button dialog on top of FreeDialog, with a default layout unless one is supplied.
 * Once the base class inflates it, the title, content and left and right buttons are bound, then
 * the abstract onCreate() lets subclasses set text and listeners. A custom layout without these
 * ids leaves the fields null.
 */
package com.lanveza.ayc.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lanveza.ayc.R;

public abstract class SimpleDialogTwoBtn extends FreeDialog {

    public SimpleDialogTwoBtn(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SimpleDialogTwoBtn(Context context) {
        this(context, R.layout.main_app_dialog_twobtn);
    }

    public TextView title;
    public TextView content;
    public Button btnLeft;
    public Button btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = findViewByID(R.id.dialogTitle);
        content = findViewByID(R.id.dialogContent);
        btnLeft = findViewByID(R.id.btnLeft);
        btnRight = findViewByID(R.id.btnRight);

        onCreate();
    }

    protected abstract void onCreate();
}
