/*
 * Stand-in for library AndPermission (com.yanzhenjie.permission), written from the app's calls:
 *   AndPermission.with(ctx).runtime().permission(p...).onDenied(a).onGranted(a).start()
 * and the same chain under the obfuscated names the app also uses:
 *   b_2.a(ctx).a().a(p...).b(onDenied).a(onGranted).g_()
 */
package com.yanzhenjie.permission;

import android.content.Context;

public class RuntimeOption {
    private final Context mContext;

    RuntimeOption(Context context) {
        mContext = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mContext, permissions);
    }

    /** Obfuscated name of {@link #permission(String...)}. */
    public PermissionRequest a(String... permissions) {
        return permission(permissions);
    }
}
