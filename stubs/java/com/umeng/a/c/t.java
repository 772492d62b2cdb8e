/*
 * Stand-in for an obfuscated store of the Umeng analytics SDK (com.umeng.a.c.t), written from its
 * caller com.umeng.a.a_2: one instance per process keeping a string a(String)/c() and a number
 * a(int)/d(), kept in the app's preferences.
 */
package com.umeng.a.c;

import android.content.Context;
import android.content.SharedPreferences;

public class t {

    private static final String PREFS = "umeng_analytics_store";
    private static t instance;
    private final SharedPreferences prefs;

    private t(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized t a(Context context) {
        if (instance == null) {
            instance = new t(context);
        }
        return instance;
    }

    public void a(String value) {
        prefs.edit().putString("value", value).apply();
    }

    public String c() {
        return prefs.getString("value", null);
    }

    public void a(int value) {
        prefs.edit().putInt("number", value).apply();
    }

    public int d() {
        return prefs.getInt("number", 0);
    }
}
