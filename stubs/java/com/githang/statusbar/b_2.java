package com.githang.statusbar;

import android.support.annotation.ColorInt;
import android.view.Window;

/**
 * Stand-in for the part of the StatusBarCompat library (com.githang:status-bar-compat) that is not
 * in the tree: the per-SDK status bar colour setter that com.githang.statusbar.e picks at load.
 */
interface b_2 {
    void a(Window window, @ColorInt int color);
}
