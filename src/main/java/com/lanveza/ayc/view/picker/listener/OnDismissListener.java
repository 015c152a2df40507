/*
 * Callback invoked when a picker view is dismissed, passed an untyped object.
 */
package com.lanveza.ayc.view.picker.listener;

/**
 * pickerview消失监听器
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
