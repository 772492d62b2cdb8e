package com.githang.statusbar;

import android.annotation.TargetApi;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the StatusBarCompat library's KitKat (API 19-20) colour setter: a translucent
 * status bar with a coloured view of the status bar's height laid over it.
 */
@TargetApi(19)
class g implements b_2 {

    private static final String TAG_STATUS_BAR = "statusbarutil_fake_status_bar_view";

    @Override
    public void a(Window window, @ColorInt int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView == null) {
            statusBarView = new View(window.getContext());
            statusBarView.setTag(TAG_STATUS_BAR);
            int resId = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resId > 0 ? window.getContext().getResources().getDimensionPixelSize(resId) : 0;
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        statusBarView.setBackgroundColor(color);
        e.a(window, true);
    }
}
