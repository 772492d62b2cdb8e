/*
 * Asks the user to confirm leaving or to cancel, and sends 0 for confirm or -1 for cancel through
 * notifyResult. All click wiring happens in initViews, and bindParams has nothing to bind.
 */
package com.alnerio.tvbox.clazz.contentlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class ExitDialog extends BaseDialogFragment<Integer, ExitDialog> {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initViews(View view) {
        Logger.e();
        final Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this::onConfirmClick);
        final Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this::onCancelClick);
        // Gives the confirm button focus when the views are set up, so a key press without moving
        // focus selects confirm.
        btnConfirm.requestFocus();
    }

    private void onConfirmClick(View v) {
        // Dismisses first, then reports 0, the value the caller receives for confirm.
        dismiss();
        notifyResult(0);
    }

    private void onCancelClick(View v) {
        dismiss();
        // -1 is the result the caller receives for cancel.
        notifyResult(-1);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_class_exit;
    }

    @Override
    protected void bindParams(AlertParams params) {

    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, ExitDialog> {

        public ExitDialog build() {
            return createDialog();
        }

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ExitDialog createDialog() {
            // Unlike the other dialogs here, this builder sets no size, style or cancelable flag,
            // so the builder's defaults apply.
            ExitDialog instance = new ExitDialog();
            instance.setArguments(createArguments());
            return instance;
        }
    }
}
