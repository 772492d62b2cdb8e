/*
 * Shows a fixed-layout contact dialog whose only control is a confirm button that closes it. The
 * nested Builder creates the fragment and hands it the arguments gathered by the base builder.
 * Unlike the other dialogs here, it never reports a result, and bindParams leaves the views
 * untouched.
 */
package com.alnerio.tvbox.views.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class ContactUsDialog extends BaseDialogFragment<Integer, ContactUsDialog> {

    public static ContactUsDialog.Builder builder(Context context) {
        return new ContactUsDialog.Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_contact_us;
    }

    @Override
    protected void initViews(View contentView) {
        Logger.e();
        // The confirm control is looked up as a TextView, so the layout may use any TextView
        // subclass for it, including a Button.
        TextView confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    protected void bindParams(AlertParams params) {

    }

    public static class Builder extends BaseBuilder<Builder, ContactUsDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * createDialog delegates here, so both entry points yield a fresh dialog carrying the same
         * argument bundle.
         */
        public ContactUsDialog build() {
            ContactUsDialog dialog = new ContactUsDialog();
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public ContactUsDialog createDialog() {
            return build();
        }
    }
}
