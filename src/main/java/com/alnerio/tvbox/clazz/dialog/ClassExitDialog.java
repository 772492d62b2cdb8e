/*
 * Confirmation dialog with two buttons that closes itself and reports the choice through onResult.
 * Confirm reports 0 and cancel reports -1. The nested Builder creates the fragment and passes the
 * builder's bundle in as its arguments.
 */
package com.alnerio.tvbox.clazz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.dialog.DialogParams;
import com.alnerio.tvbox.R;
import com.miroto.xlog.XLog;

public class ClassExitDialog extends BaseDialogFragment<Integer, ClassExitDialog> {

    public static ClassExitDialog.Builder with(Context context) {
        return new ClassExitDialog.Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_class_exit;
    }

    @Override
    protected void bindViews(View view) {
        XLog.d();
        final ClassExitDialog dialog = this;
        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        // Dismiss runs before onResult on both buttons, so the listener sees the dialog already
        // closing.
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onResult(0);
        });

        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onResult(-1);
        });

        // Confirm takes focus first, so a remote's OK key accepts straight away.
        confirmBtn.requestFocus();
    }

    @Override
    protected void setData(DialogParams params) {


    }

    public static class Builder extends BaseDialogFragment.Builder<ClassExitDialog.Builder, ClassExitDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ClassExitDialog build() {
            // Arguments come only from the base builder's bundle, because this dialog adds no
            // fields of its own.
            ClassExitDialog dialog = new ClassExitDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
