/*
 * Stand-in for library Umeng analytics (obfuscated class com.umeng.a.d), written from the app's
 * calls: static b(Context, String), the app's error report (clazz/ClassMusicFragment.kt,
 * ClassMixFragment.kt, ClassAliVideoView.java). The report is written to the log (tag
 * "UmengErrorReport"); nothing is sent anywhere.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class d {

    private static final String TAG = "UmengErrorReport";

    private d() {
    }

    /** Reports an error message. */
    public static void b(Context context, String error) {
        String where = context == null ? "" : " [" + context.getPackageName() + "]";
        Log.e(TAG, "error report" + where + ": " + error);
    }
}
