/*
 * Application base that runs initOnCreate after the framework's onCreate.
 */
package com.lanveza.ayc.lib.base;

import android.app.Application;

import com.lanveza.ayc.lib.exception.MyUncaughtExceptionHandler;

/**
 * 应用基类：onCreate 中调用 initOnCreate()，子类在其中做各自的初始化
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initOnCreate();
    }

    /**
     * 基类初始化：安装崩溃处理类，它保存后交给系统默认的处理
     */
    public void initOnCreate() {
        // Reads the current default handler before replacing it so the new one can hand crashes
        // on; overrides of initOnCreate must call super to keep this.
        Thread.setDefaultUncaughtExceptionHandler(MyUncaughtExceptionHandler.initAppException(
                Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext()));
    }
}
