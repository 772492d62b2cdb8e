/*
 * Shows an icon, a message and up to two buttons, reporting 1 on confirm and -1 on cancel. The
 * setters store the icon and button texts in fields. bindParams later copies them onto the views
 * found by initViews, together with the message from the alert parameters. An empty cancel text
 * removes the cancel button and leaves a single-button notice. The Builder sizes the dialog to 40%
 * of the screen width.
 */
package com.alnerio.tvbox.views.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.DensityUtil;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class MessageDialog extends BaseDialogFragment<Integer, MessageDialog> {
    private ImageView iconView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * These are the defaults used when no setter is called; bindParams applies whichever values
     * are current when it runs.
     */
    public int iconRes = R.drawable.ic_exit_icon;
    private String confirmText = "确定";
    public String cancelText = "取消";

    public static MessageDialog.Builder builder(Context context) {
        return new MessageDialog.Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_common_message;
    }

    @Override
    protected void initViews(View contentView) {
        Logger.e();
        this.iconView = contentView.findViewById(R.id.iv_title_icon);
        this.messageView = contentView.findViewById(R.id.tv_message);
        this.confirmButton = contentView.findViewById(R.id.btn_confirm);
        this.confirmButton.setOnClickListener(this::onConfirmClick);
        this.cancelButton = contentView.findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this::onCancelClick);
        this.confirmButton.requestFocus();
    }

    /**
     * Confirm reports 1 here, while the continue-study dialog reports 0 for the same button, so
     * listeners must know which dialog they hear from.
     */
    private void onConfirmClick(View view) {
        dismiss();
        notifyResult(1);
    }

    private void onCancelClick(View view) {
        dismiss();
        notifyResult(-1);
    }


    /**
     * Returns this so the setters can be chained. Changes made after bindParams has run do not
     * reach the views through this code.
     */
    public MessageDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    protected void bindParams(AlertParams params) {
        // This relies on the views that initViews assigned, so bindParams must run after
        // initViews.
        this.iconView.setImageResource(iconRes);
        this.confirmButton.setText(confirmText);
        this.cancelButton.setText(cancelText);
        // TextUtils.isEmpty is true for both null and "", so either value hides the button. GONE
        // also frees its layout space, so the confirm button stands alone.
        if (TextUtils.isEmpty(cancelText)) {
            this.cancelButton.setVisibility(View.GONE);
        }
        this.messageView.setText(params.message);
    }

    public static class Builder extends BaseBuilder<Builder, MessageDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            // On a 1920 px wide screen this gives (int)(1920 × 0.4) = 768 px; the height wraps the
            // content.
            int width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.4f);
            withSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public MessageDialog createDialog() {
            return build();
        }
    }
}
