/*
 * Provides a Dialog whose window size, position and animation come from the layout it inflates.
 * The layout id is kept at construction and inflated in onCreate, and the root view's
 * layout_width, layout_height and layout_gravity are copied onto the window. Subclasses must call
 * super.onCreate before looking up views.
 */
package com.lanveza.ayc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.GravityUtil;

public class FreeDialog extends Dialog {
    private boolean mIsBottomShow;
    private final int mLayoutId;

    public FreeDialog(Context context, int layoutId) {
        super(context, R.style.FreeDialog);

        mLayoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout frameLayout = new FrameLayout(context);
        // Inflating against a throwaway FrameLayout without attaching turns the root's XML layout
        // attributes into FrameLayout.LayoutParams, which the cast below relies on.
        View contentView = inflater.inflate(mLayoutId, frameLayout, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        this.setContentView(contentView);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams dialogWindowParams = dialogWindow.getAttributes();
        dialogWindowParams.width = layoutParams.width;
        dialogWindowParams.height = layoutParams.height;
        // A root without layout_gravity yields UNSPECIFIED_GRAVITY, and the dialog then sits at
        // the bottom.
        dialogWindowParams.gravity = layoutParams.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? Gravity.BOTTOM : layoutParams.gravity;

        if (GravityUtil.hasCenterVerticalGravity(dialogWindowParams.gravity)) {
            dialogWindowParams.windowAnimations = R.style.FreeDialogAnimationFromDownParent50;
        } else {
            dialogWindowParams.windowAnimations = R.style.FreeDialogAnimationFromDownSelf100;
        }

        dialogWindow.setAttributes(dialogWindowParams);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T findViewByID(int ID) {
        return (T) findViewById(ID);
    }

    public static <T extends View> T findViewByID(View parentView, int ID) {
        return (T) parentView.findViewById(ID);
    }

    public void unCancel() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public void canCancel() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
}
