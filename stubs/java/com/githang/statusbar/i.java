package com.githang.statusbar;

import android.annotation.TargetApi;
import android.support.annotation.ColorInt;
import android.view.Window;

/**
 * Stand-in for the StatusBarCompat library's Marshmallow-and-later (API 23+) colour setter; the
 * text colour is left to com.githang.statusbar.c.
 */
@TargetApi(23)
class i extends h {

    @Override
    public void a(Window window, @ColorInt int color) {
        super.a(window, color);
    }
}
