/*
 * Writes log lines under one shared tag, each prefixed with the simple class and method name of
 * the code that logged. caller() finds that name and is also used by the other log classes in this
 * package.
 */
package com.miroto.xlog;

import android.util.Log;

/**
 * The app's log: each line is tagged with the calling class and method.
 */
public class Logger {

    static final String TAG = "tvbox";

    public static void e() {
        Log.e(TAG, caller());
    }

    public static void e(String msg) {
        Log.e(TAG, caller() + ": " + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, caller() + ": " + msg);
    }

    public static void log(String msg) {
        Log.d(TAG, caller() + ": " + msg);
    }

    public static void a(Throwable e) {
        Log.e(TAG, caller(), e);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, caller(), e);
    }

    static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Index 0 is caller() itself and index 1 the public log method, so index 2 is the code
        // that logged. For example, com.a.MainActivity.onCreate becomes MainActivity.onCreate.
        StackTraceElement element = trace.length > 2 ? trace[2] : trace[trace.length - 1];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName();
    }
}
