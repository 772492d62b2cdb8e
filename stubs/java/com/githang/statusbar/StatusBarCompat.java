/*
 * Stand-in for the status-bar-compat library (com.githang.statusbar.StatusBarCompat), which is not
 * served. Written from the calls in zenlenix/widgets/BaseTitleActivity.java: the status bar color
 * and whether its icons are dark (c is the library's obfuscated name for the light-bar switch).
 */
package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** Colors the status bar; lightStatusBar asks for dark icons on it. */
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
        c(window, lightStatusBar);
    }

    /** Dark status bar icons when lightStatusBar is true. */
    public static void c(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
