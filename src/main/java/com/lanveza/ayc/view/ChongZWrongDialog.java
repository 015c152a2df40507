/*
 * Recharge-result dialog that reuses the parent Builder and layout; its Builder only changes which
 * dialog class create makes.
 */
package com.lanveza.ayc.view;

import android.content.Context;

/**
 * 充值结果提示框，样式与 ReadQRCodeWrongDialog 相同
 */
public class ChongZWrongDialog extends ReadQRCodeWrongDialog {

    public ChongZWrongDialog(Context context) {
        super(context);
    }

    public static class Builder extends ReadQRCodeWrongDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Called by the inherited create(), so it returns this subclass with the same layout and
         * button wiring.
         */
        @Override
        ChongZWrongDialog newDialog(Context context) {
            return new ChongZWrongDialog(context);
        }
    }
}
