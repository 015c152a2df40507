/*
 * Intercepts uncaught exceptions by wrapping the handler passed in at creation: a crash goes first
 * to saveToFile and then on to that handler. A single shared instance is built lazily through
 * initAppException. Once it exists, the handler and context passed on later calls are ignored.
 */
package com.lanveza.ayc.lib.exception;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * 自定义的异常崩溃处理类
 */
public class MyUncaughtExceptionHandler extends Exception implements Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException 处理类
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    //Application
    private Context mContext;
    //这里用于单例模式创建对象
    private static MyUncaughtExceptionHandler mAppException;
    private FileOutputStream fos;
    private PrintWriter pw;

    /**
     * This public constructor builds a separate instance outside the shared one kept by
     * initAppException.
     */
    public MyUncaughtExceptionHandler(Thread.UncaughtExceptionHandler mDefaultExceptionHandler, Context mContext) {
        this.mDefaultExceptionHandler = mDefaultExceptionHandler;
        this.mContext = mContext;
    }
    /** 单例模式 **/
    public static MyUncaughtExceptionHandler initAppException(Thread.UncaughtExceptionHandler mDefaultExceptionHandler,Context mContext) {
        //这里用了懒汉模式
        if(mAppException == null) {
            mAppException = new MyUncaughtExceptionHandler(mDefaultExceptionHandler, mContext);
        }
        // Later calls return the first instance even when they pass a different handler or
        // context.
        return mAppException;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // If no wrapped handler was given, the method returns without calling saveToFile or
        // forwarding the exception.
        if (mDefaultExceptionHandler != null) {
            //在这里做好异常处理
           saveToFile(thread, ex);
           //调用系统的默认异常处理逻辑
           mDefaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

    private void saveToFile(Thread thread, Throwable ex) {
    }
}
