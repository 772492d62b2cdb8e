package com.zenlenix.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px conversion and screen sizes.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Scales the screen so that its height is 360 dp (landscape layouts). */
    public static void applyLandscapeScreen(Activity activity, Application application) {
        applyScreen(activity, application, application.getResources().getDisplayMetrics().heightPixels);
    }

    /** Scales the screen so that its width is 360 dp (portrait layouts). */
    public static void applyPortraitScreen(Activity activity, Application application) {
        applyScreen(activity, application, application.getResources().getDisplayMetrics().widthPixels);
    }

    private static void applyScreen(Activity activity, Application application, int designSidePixels) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        float density = designSidePixels / 360f;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = density;
        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.densityDpi = (int) (160 * density);
    }
}
