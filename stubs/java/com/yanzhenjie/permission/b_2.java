/*
 * Stand-in for library AndPermission (com.yanzhenjie.permission), written from the app's calls:
 *   AndPermission.with(ctx).runtime().permission(p...).onDenied(a).onGranted(a).start()
 * and the same chain under the obfuscated names the app also uses:
 *   b_2.a(ctx).a().a(p...).b(onDenied).a(onGranted).g_()
 */
package com.yanzhenjie.permission;

import android.content.Context;

/** The obfuscated name of {@link AndPermission}: a(Context) is with(Context). */
public final class b_2 {
    private b_2() {
    }

    public static Options a(Context context) {
        return new Options(context);
    }
}
