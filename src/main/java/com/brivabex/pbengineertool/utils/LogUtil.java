package com.brivabex.pbengineertool.utils;

import android.util.Log;

/**
 * Log lines of the older screens.
 */
public class LogUtil {

    private static final String TAG = "tvbox";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
