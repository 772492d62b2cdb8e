/*
 * Writes debug and error lines under Logger's tag, prefixed with the calling class and method.
 * Each method calls Logger.caller() directly, so the third stack frame is still the code that
 * logged.
 */
package com.miroto.xlog;

import android.util.Log;

/**
 * Debug log lines tagged with the calling class and method.
 */
public class XLog {

    public static void d() {
        Log.d(Logger.TAG, Logger.caller());
    }

    public static void d(String msg) {
        Log.d(Logger.TAG, Logger.caller() + ": " + msg);
    }

    public static void d(String format, Object... args) {
        Log.d(Logger.TAG, Logger.caller() + ": " + String.format(format, args));
    }

    public static void e(String msg) {
        Log.e(Logger.TAG, Logger.caller() + ": " + msg);
    }
}
