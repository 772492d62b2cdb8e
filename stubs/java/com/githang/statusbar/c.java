package com.githang.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the StatusBarCompat library's status bar text colour helper: dark text on API 23+
 * when asked for, light text otherwise.
 */
class c {

    static void a(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
