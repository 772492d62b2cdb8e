/*
 * Stand-in for the Umeng common SDK's debug log (com.umeng.b.b_2.umDebugLog), written from its
 * caller com.umeng.a.a_2: aq(code, level, separator) logs the coded debug entry.
 */
package com.umeng.b.b_2;

import android.util.Log;

public class umDebugLog {

    private static final String TAG = "UMLog";

    public static void aq(String code, int level, String separator) {
        Log.d(TAG, code + separator + level);
    }
}
