/*
 * Holds shared static settings and caches two values, l and m. These are read lazily through
 * t.a(context) when unset and written back through it when set. The Context-taking getters a and b
 * only delegate to another class's b and c methods.
 */
package com.umeng.a;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.a.c.t;

public class a_2 {
    public static String a;
    public static String b;
    public static String c = "";
    public static String d = "";
    public static boolean e = true;
    public static boolean f = true;
    public static long g = 30000L;
    public static boolean h;
    /**
     * a() returns this array itself, not a copy, so every caller shares and can change the same
     * instance.
     */
    static double[] i;
    private static String j;
    private static String k;
    private static String l;
    private static int m;

    static void a(String k) {
        a_2.k = k;
    }

    public static String a(Context context) {
        return com.umeng.b.g.a_2.b(context);
    }

    public static String b(Context context) {
        return com.umeng.b.g.a_2.c(context);
    }

    public static double[] a() {
        return i;
    }

    static void a(Context context, String l) {
        // An empty value is not stored or forwarded; a debug log entry is written instead.
        if (!TextUtils.isEmpty(l)) {
            a_2.l = l;
            t.a(context).a(a_2.l);
        } else {
            com.umeng.b.b_2.umDebugLog.aq("A_10071", 0, "\\|");
        }
    }

    public static String c(Context context) {
        // While l is empty, each call asks t again, and it keeps doing so until a non-empty value
        // comes back.
        if (TextUtils.isEmpty(l)) {
            l = t.a(context).c();
        }
        return l;
    }

    static void a(Context context, int m) {
        a_2.m = m;
        t.a(context).a(a_2.m);
    }

    public static int d(Context context) {
        // 0 also means "not loaded", so a stored value of 0 makes every call fetch from t again.
        if (m == 0) {
            m = t.a(context).d();
        }
        return m;
    }
}
