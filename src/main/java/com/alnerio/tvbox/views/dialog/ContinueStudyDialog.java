/*
 * Asks whether to continue and reports 0 for confirm or -1 for cancel through notifyResult, after
 * the dialog is dismissed. The Builder creates the fragment with the base builder's arguments. No
 * parameters are bound onto the views, so all the text comes from the layout.
 */
package com.alnerio.tvbox.views.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class ContinueStudyDialog extends BaseDialogFragment<Integer, ContinueStudyDialog> {

    public static ContinueStudyDialog.Builder builder(Context context) {
        return new ContinueStudyDialog.Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_continue_study;
    }

    @Override
    protected void initViews(View contentView) {
        Logger.e();
        Button confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        Button cancelButton = contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        // Focus starts on confirm, so pressing the select key as soon as the dialog appears takes
        // the continue path.
        confirmButton.requestFocus();
    }

    private void onConfirmClick(View view) {
        // Dismissal comes before the result, so the listener runs with the dialog already closing;
        // the same order holds for cancel.
        dismiss();
        notifyResult(0);
    }

    private void onCancelClick(View view) {
        dismiss();
        notifyResult(-1);
    }

    @Override
    protected void bindParams(AlertParams params) {

    }

    public static class Builder extends BaseBuilder<Builder, ContinueStudyDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * createDialog delegates here, so both entry points produce the same configured fragment.
         */
        public ContinueStudyDialog build() {
            ContinueStudyDialog dialog = new ContinueStudyDialog();
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public ContinueStudyDialog createDialog() {
            return build();
        }
    }
}
