package com.githang.statusbar;

import android.annotation.TargetApi;

/**
 * Stand-in for the StatusBarCompat library's Marshmallow-and-later (API 23+) colour setter: the
 * colour is set as on Lollipop ({@link h}); the text colour is left to com.githang.statusbar.c.
 */
@TargetApi(23)
class i extends h {
}
