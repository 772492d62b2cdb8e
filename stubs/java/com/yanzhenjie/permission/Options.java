/*
 * Stand-in for library AndPermission (com.yanzhenjie.permission), written from the app's calls:
 *   AndPermission.with(ctx).runtime().permission(p...).onDenied(a).onGranted(a).start()
 * and the same chain under the obfuscated names the app also uses:
 *   b_2.a(ctx).a().a(p...).b(onDenied).a(onGranted).g_()
 */
package com.yanzhenjie.permission;

import android.content.Context;

public class Options {
    private final Context mContext;

    Options(Context context) {
        mContext = context;
    }

    /** Runtime (dangerous) permissions. */
    public RuntimeOption runtime() {
        return new RuntimeOption(mContext);
    }

    /** Obfuscated name of {@link #runtime()}. */
    public RuntimeOption a() {
        return runtime();
    }
}
