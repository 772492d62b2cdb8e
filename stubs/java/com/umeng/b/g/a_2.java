/*
 * Stand-in for an obfuscated helper of the Umeng common SDK (com.umeng.b.g.a_2), written from its
 * caller com.umeng.a.a_2: b(Context) gives the app key and c(Context) the channel, both read from
 * the manifest meta-data UMENG_APPKEY / UMENG_CHANNEL (null when not set).
 */
package com.umeng.b.g;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class a_2 {

    public static String b(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String c(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
