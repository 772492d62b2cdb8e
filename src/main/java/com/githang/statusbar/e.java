/*
 * Picks a status bar color strategy once, when the class loads, based on the SDK level and a
 * system property check. It then exposes helpers that color the status bar and pick its text
 * shade, toggle the translucent flag, set fitsSystemWindows on the content view's first child, and
 * zero top margins. A color is applied through the chosen strategy first and then the text shade
 * through c, unless the window is full screen or f.a is true.
 */
package com.githang.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 状态栏颜色设置工具类，包括设置状态栏颜色和状态栏文字颜色
 */
public class e {
    /**
     * Assigned exactly once by the static block below; every colored call goes through a(Window,
     * int, boolean) and uses it.
     */
    static b_2 a;
    static {
        // Branches are tested top-down, so on API 21 or 22 with the build.prop key present,
        // control falls through to the API 19 branch.
        if (Build.VERSION.SDK_INT >= 23) {
            a = new i();
        } else if (Build.VERSION.SDK_INT >= 21 && !a()) {
            a = new h();
        } else if (Build.VERSION.SDK_INT >= 19) {
            a = new g();
        } else {
            // Fallback for API levels below 19: the override is empty, so setting a color has no
            // visible effect.
            a = new b_2() {
                @Override
                public void a(Window window, @ColorInt int color) {
                }
            };
        }
    }

    /**
     * Returns true only when build.prop exists in the system root directory and its loaded
     * properties contain the key below.
     */
    private static boolean a() {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (file.exists()) {
            Properties properties = new Properties();
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                properties.load(is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return properties.containsKey("ro.build.hw_emui_api_level");
        }
        return false;
    }

    /**
     * 设置状态栏颜色。
     * 根据颜色的亮度，自动调整状态栏文字颜色（亮色时，文字油黑色，暗色时，文字为白色）
     *
     * @param activity 当前activity
     * @param color    状态栏颜色
     */
    public static void a(Activity activity, @ColorInt int color) {
        // Text turns dark only for very bright colors: white gives 255, which exceeds 225, while
        // pure green gives 149 and keeps light text.
        a(activity, color, a(color) > 225);
    }

    /**
     * 获取颜色的亮度
     */
    public static int a(@ColorInt int color) {
        // The weights sum to 128, so shifting right by 7 divides by 128 and keeps the result in 0
        // to 255, e.g. 0xFF0000 gives 255*38>>7 = 75.
        return (Color.blue(color) * 15 + Color.green(color) * 75 + Color.red(color) * 38) >> 7;
    }

    /**
     * 设置状态栏颜色和状态栏文字颜色。
     *
     * @param activity 当前activity
     * @param color    状态栏颜色
     * @param light    状态栏文字颜色显示深色还是浅色：深色 true， 浅色 false
     */
    public static void a(Activity activity, @ColorInt int color, boolean light) {
        Window window = activity.getWindow();
        a(window, color, light);
    }

    /**
     * 设置状态栏颜色，如果当前activity是全屏的，则不显示状态栏颜色。
     * 如果当前配置禁用状态栏颜色，则不显示状态栏颜色。
     *
     * @param window window
     * @param color  状态栏颜色
     * @param light  状态栏文字颜色显示深色还是浅色：深色 true， 浅色 false
     */
    public static void a(Window window, @ColorInt int color, boolean light) {
        // A nonzero FLAG_FULLSCREEN bit or a true f.a makes the whole call, text shade included,
        // do nothing.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0
                || f.a) {
            return;
        }
        a.a(window, color);
        c.a(window, light);
    }

    /**
     * 如果支持，则设置内容视图的FitsSystemWindows
     */
    public static void a(Window window, boolean fit) {
        if (Build.VERSION.SDK_INT >= 14) {
            b(window, fit);
        }
    }

    @TargetApi(14)
    static void b(Window window, boolean fit) {
        // Only the first child of the android.R.id.content container is changed; if that container
        // has no child, nothing happens.
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fit);
        }
    }

    /**
     * 消除内容视图顶部的外边距
     *
     * @param window
     */
    public static void a(Window window) {
        // Works one level up from the content container and resets the margin of the parent's
        // child at index 1, if there is one.
        View content = window.findViewById(android.R.id.content);
        //获取content的父组件
        ViewGroup parent = (ViewGroup) content.getParent();
        //重置第二个子视图的顶部外边距
        if (parent.getChildCount() > 1) {
            View contentView = parent.getChildAt(1);
            a(contentView);
        }
    }

    /**
     * 消除某个view的顶部的外边距
     */
    public static void a(Window window, @IdRes int viewId) {
        View view = window.findViewById(viewId);
        a(view);
    }

    private static void a(View view) {
        if (view != null) {
            // Views whose layout params lack margins are left alone; setLayoutParams reassigns the
            // params so the cleared margin is applied.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = 0;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * 如果系统支持，则设置状态栏文字颜色
     *
     * @param window
     * @param dark：  true 显示为深色，false反之
     */
    public static void c(Window window, boolean dark) {
        c.a(window, dark);
    }

    /**
     * 设置透明状态栏
     *
     * @param window
     * @param translucent true 添加透明状态栏标志，false 清除该标志
     */
    public static void d(Window window, boolean translucent) {
        // Below API 19 neither flag change is attempted.
        if (Build.VERSION.SDK_INT >= 19) {
            if (translucent) {
                int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.addFlags(flag);
                // Adding the flag also turns off fitsSystemWindows on the content's first child,
                // and clearing the flag does not turn it back on.
                b(window, false);
            } else {
                int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.clearFlags(flag);
            }
        }
    }


}
