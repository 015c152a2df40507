/*
 * Tip dialog with a title, a message and two text buttons. The nested Builder collects texts and
 * listeners, and create() makes the dialog through the overridable newDialog factory, then fills
 * in layout dialog_wrong_tip. The caller calls show().
 */
package com.lanveza.ayc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanveza.ayc.R;

/**
 * 二维码识别错误提示框；充值结果提示框 ChongZWrongDialog 与它同样式，继承此类
 */
public class ReadQRCodeWrongDialog extends Dialog {

    public ReadQRCodeWrongDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder for chaining. Any text left unset is passed as null to
     * setText and shows as empty.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ReadQRCodeWrongDialog create() {
            // Through the factory, subclasses such as ChongZWrongDialog reuse this setup.
            final ReadQRCodeWrongDialog dialog = newDialog(context);
            // Window features must be requested before setContentView, or the call throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_wrong_tip);
            ((TextView) dialog.findViewById(R.id.tv_wrong_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_wrong_message)).setText(message);
            TextView positive = (TextView) dialog.findViewById(R.id.btn_wrong_positive);
            TextView negative = (TextView) dialog.findViewById(R.id.btn_wrong_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and BUTTON_POSITIVE. The dialog is not
                    // dismissed here, so the listener must dismiss it. Both listeners are called
                    // without a check, so callers set both buttons.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Returned unshown, so the caller can adjust it before show().
            return dialog;
        }

        /**
         * Package-private factory that subclasses override to build their own Dialog type.
         */
        ReadQRCodeWrongDialog newDialog(Context context) {
            return new ReadQRCodeWrongDialog(context);
        }
    }
}
