/*
 * Stand-in for library AndPermission (com.yanzhenjie.permission), written from the app's calls:
 *   AndPermission.with(ctx).runtime().permission(p...).onDenied(a).onGranted(a).start()
 * and the same chain under the obfuscated names the app also uses:
 *   b_2.a(ctx).a().a(p...).b(onDenied).a(onGranted).g_()
 *
 * start(): permissions already held (or any, before Android 6) go straight to onGranted; missing
 * ones are asked for from the user through a headless support Fragment when the context is a
 * FragmentActivity, otherwise they are reported denied. Callbacks always arrive later on the main
 * thread, never inside start().
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private final Context mContext;
    private final String[] mPermissions;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    PermissionRequest(Context context, String[] permissions) {
        mContext = context;
        mPermissions = permissions == null ? new String[0] : permissions.clone();
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    /** Obfuscated name of {@link #onGranted(Action)}. */
    public PermissionRequest a(Action<List<String>> granted) {
        return onGranted(granted);
    }

    /** Obfuscated name of {@link #onDenied(Action)}. */
    public PermissionRequest b(Action<List<String>> denied) {
        return onDenied(denied);
    }

    /** Obfuscated name of {@link #start()}. */
    public void g_() {
        start();
    }

    public void start() {
        final List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (missing.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    deliver(Arrays.asList(mPermissions), new ArrayList<String>());
                }
            });
            return;
        }
        final FragmentActivity activity = findActivity(mContext);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    deliver(new ArrayList<String>(), missing);
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.request = PermissionRequest.this;
                fragment.missing = missing.toArray(new String[0]);
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.beginTransaction().add(fragment, RequestFragment.TAG + System.identityHashCode(fragment))
                        .commitAllowingStateLoss();
            }
        });
    }

    /** Called with the outcome of the whole request. */
    void deliver(List<String> granted, List<String> denied) {
        if (denied.isEmpty()) {
            if (mGranted != null) mGranted.onAction(granted);
        } else {
            if (mDenied != null) mDenied.onAction(denied);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Invisible fragment that asks for the missing permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "yanzhenjie.permission.request.";
        private static final int CODE = 0x2a;
        PermissionRequest request;
        String[] missing;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null || missing == null) {
                // re-created by the system after the request's owner is gone: nothing to report to
                remove();
                return;
            }
            requestPermissions(missing, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE || request == null) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : request.mPermissions) {
                boolean asked = Arrays.asList(missing).contains(permission);
                int index = Arrays.asList(permissions).indexOf(permission);
                // not asked for = held already; asked but without an answer (dialog dismissed) = denied
                boolean ok = !asked
                        || (index >= 0 && index < grantResults.length
                        && grantResults[index] == PackageManager.PERMISSION_GRANTED);
                (ok ? granted : denied).add(permission);
            }
            PermissionRequest r = request;
            request = null;
            remove();
            r.deliver(granted, denied);
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
