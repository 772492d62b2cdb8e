package com.brivabex.pbengineertool.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device and package facts the older screens send to the server.
 */
public class DeviceUtil {

    /** The app's version name, or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
