package com.miroto.xlog;

import android.util.Log;

/**
 * Short-named log calls used by the network and widget code.
 */
public class f {

    public static void e() {
        Log.e(Logger.TAG, Logger.caller());
    }

    public static void e(String msg) {
        Log.e(Logger.TAG, msg);
    }

    public static void i(String msg) {
        Log.i(Logger.TAG, msg);
    }
}
