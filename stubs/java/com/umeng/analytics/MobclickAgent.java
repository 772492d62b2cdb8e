/*
 * Stand-in for library Umeng analytics (com.umeng.analytics), written from the app's calls
 * (com/zenlenix/widgets/BaseActivity.java: onResume(Context) / onPause(Context)).
 * Page sessions are timed locally and logged (tag "MobclickAgent"); nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> sResumedAt = new HashMap<>();

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        String page = pageName(context);
        sResumedAt.put(page, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start: " + page);
    }

    public static synchronized void onPause(Context context) {
        String page = pageName(context);
        Long start = sResumedAt.remove(page);
        long ms = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.d(TAG, "page end: " + page + " after " + ms + " ms");
    }

    private static String pageName(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
