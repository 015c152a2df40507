package com.lanveza.ayc.ui.view;

import android.widget.PopupWindow;

/**
 * 选择照片来源的弹出框（拍照/相册）。调用方只声明了该类型的字段，从未创建。
 */
public class SelectPicPopupWindow extends PopupWindow {
}
