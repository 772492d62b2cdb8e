package com.miroto.xlog;

import android.util.Log;

/**
 * Log lines written straight through; flush() has nothing buffered to write.
 */
public class LogUtil {

    public static void i(String msg) {
        Log.i(Logger.TAG, msg);
    }

    public static void flush() {
    }
}
