package com.githang.statusbar;

/**
 * Stand-in for the StatusBarCompat library's switch that turns status bar colouring off
 * (com.githang.statusbar.e leaves the window alone while it is set). Off by default.
 */
public class f {
    public static boolean a = false;
}
