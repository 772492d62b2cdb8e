/*
 * Tells whether each of three fixed share-app packages is installed. Every public check passes its
 * package name to isInstalled, which asks the PackageManager for that package's info and reads
 * NameNotFoundException as not installed.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks which share apps are installed.
 */
public class AppUtils {

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiBoInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
