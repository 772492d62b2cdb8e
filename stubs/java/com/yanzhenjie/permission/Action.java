/*
 * Stand-in for library AndPermission (com.yanzhenjie.permission), written from the app's calls:
 *   AndPermission.with(ctx).runtime().permission(p...).onDenied(a).onGranted(a).start()
 * and the same chain under the obfuscated names the app also uses:
 *   b_2.a(ctx).a().a(p...).b(onDenied).a(onGranted).g_()
 */
package com.yanzhenjie.permission;

/** Callback with the permissions concerned. */
public interface Action<T> {
    void onAction(T data);
}
