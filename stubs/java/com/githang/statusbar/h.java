package com.githang.statusbar;

import android.annotation.TargetApi;
import android.support.annotation.ColorInt;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the StatusBarCompat library's Lollipop (API 21-22) colour setter.
 */
@TargetApi(21)
class h implements b_2 {

    @Override
    public void a(Window window, @ColorInt int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
