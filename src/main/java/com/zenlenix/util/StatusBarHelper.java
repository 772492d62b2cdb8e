/*
 * Compares SDK_INT with Lollipop and ignores its context argument. For an activity, it lets
 * content run behind a transparent status bar. impl is one shared instance.
 */
package com.zenlenix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Makes the status bar translucent where the platform allows drawing behind it.
 */
public class StatusBarHelper {

    public static final StatusBarHelper impl = new StatusBarHelper();

    public boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * This method does not check the level itself, and setStatusBarColor needs API 21, the level
     * isSupported tests for.
     */
    public void setTranslucent(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
