package com.lanveza.ayc.ui.view;

import android.view.View;

/**
 * Description: 列表纯可见接口
 */
public interface LoadingView {

    /**
     * 显示loading页
     */
    void showLoading(String msg);

    /**
     * 显示loading页
     */
    void showLoading(String msg, boolean cancelable);

    /**
     * 隐藏loading页
     */
    void hideLoading();

    /**
     * 显示空页面
     */
    void showEmpty(String emptyMessage);

    /**
     * 隐藏空页面
     */
    void hideEmpty();

    /**
     * 显示错误页
     */
    void showError(String error, View.OnClickListener onClickReloadListener);

    /**
     * 隐藏错误页
     */
    void hideError();
}
