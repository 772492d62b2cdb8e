/*
 * Reads a string meta-data value from the app's own manifest entry. It gives null when the package
 * is not found, there is no meta-data bundle, the key is absent, or the value is not a string.
 */
package com.zenlenix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Values the manifest sets as application meta-data.
 */
public class ConfigUtils {

    public static String getString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
