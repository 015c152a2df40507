package com.lanveza.ayc.ui.view;

import android.widget.PopupWindow;

/**
 * 筛选弹出框。调用方只声明了该类型的字段，从未创建。
 */
public class MPoPuWindow extends PopupWindow {
}
