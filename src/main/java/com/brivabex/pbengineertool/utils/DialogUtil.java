package com.brivabex.pbengineertool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs of the older screens. getDialogCer and getDialog show the dialog they build.
 */
public class DialogUtil {

    /** A dialog of the given size in the middle of the screen, with view as its content; shown. */
    public static Dialog getDialogCer(Context context, View view, int width, int height) {
        Dialog dialog = build(context, view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setLayout(width, height);
        return dialog;
    }

    /** A dialog along the bottom of the screen, full width and of the given height; shown. */
    public static Dialog getDialog(Context context, View view, int height) {
        Dialog dialog = build(context, view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        return dialog;
    }

    /** A progress dialog with the message; the caller sets its style and shows it. */
    public static ProgressDialog getProgressDialog(Activity activity, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    private static Dialog build(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}
