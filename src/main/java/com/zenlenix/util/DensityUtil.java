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
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Scales the screen so that its width is 360 dp, for screens held upright.
     */
    public static void applyPortraitScreen(Activity activity, Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        applyDensity(activity, application, metrics.widthPixels / DESIGN_WIDTH_DP);
    }

    /**
     * Scales the screen so that its height is 360 dp, for screens held sideways.
     */
    public static void applyLandscapeScreen(Activity activity, Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        applyDensity(activity, application, metrics.heightPixels / DESIGN_WIDTH_DP);
    }

    private static final float DESIGN_WIDTH_DP = 360f;

    private static void applyDensity(Activity activity, Application application, float density) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Text keeps the user's font scale on top of the new density.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics,
                activity.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
