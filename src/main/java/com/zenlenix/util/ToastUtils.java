/*
 * Reuses one static Toast for all messages, updating its text instead of stacking new toasts, and
 * cancels it 1.5 seconds after the latest call through a shared Handler. The Handler is created
 * with the static field, so it binds to the Looper of the thread that first loads the class.
 */
package com.zenlenix.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.zenlenix.BaseApplication;

/**
 * 显示Toast
 */
public class ToastUtils {
	private static Toast toast;
	private static Handler handler = new Handler();
	private static Runnable hideToastTask = new Runnable() {
		@Override
		public void run() {
			if (null != toast) {
				toast.cancel();
				toast = null;
			}
		}
	};

	private static final int DELAY_MILLIS = 1500;

	public static void showToast(String string) {
		showToast(BaseApplication.instance.getContext().getApplicationContext(), string);
	}

    public static void showToast(Context context, String string) {
        if (null == context) {
            return;
        }
        // A null message shows as an empty toast rather than failing.
        if (null == string) {
            string = "";
        }
        // Removing the pending hide first restarts the 1.5-second window on every call, so rapid
        // calls keep a single toast visible.
        handler.removeCallbacks(hideToastTask);
        if (null != toast) {
            toast.setText(string);
        } else {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        }
        toast.show();
        handler.postDelayed(hideToastTask, DELAY_MILLIS);
    }

    public static void showToast(Context context, int resId) {
        if (null == context) {
            return;
        }
        String string = context.getResources().getString(resId);
        showToast(context, string);
    }

    public static void showNetworkError(Context context) {
        if (context == null)
            return;
        showToast(context, "无法连接到服务器，请重试");
    }
}
