/*
 * Shows an available update's title and description. It reports the VersionUpdate on confirm and
 * null on cancel. setVersionUpdate must be called before bindParams for anything to show. Without
 * it the texts stay as the layout defines them, and confirm also reports null. A forced update
 * hides the cancel button. The Builder makes the dialog half the screen width and not cancelable.
 */
package com.alnerio.tvbox.views.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlenix.db.VersionUpdate;
import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.DensityUtil;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class VersionUpdateDialog extends BaseDialogFragment<VersionUpdate, VersionUpdateDialog> {
    private VersionUpdate versionUpdate;
    private TextView titleView;
    private TextView descView;
    private Button cancelButton;

    public static VersionUpdateDialog.Builder builder(Context context) {
        return new VersionUpdateDialog.Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_version_update;
    }

    @Override
    protected void initViews(View contentView) {
        Logger.e();
        this.titleView = contentView.findViewById(R.id.tv_message);
        this.descView = contentView.findViewById(R.id.tv_content);
        Button confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        this.cancelButton = contentView.findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.requestFocus();
    }

    private void onConfirmClick(View view) {
        dismiss();
        // The result is whatever setVersionUpdate stored, so it is null if the setter was never
        // called.
        notifyResult(versionUpdate);
    }

    private void onCancelClick(View view) {
        dismiss();
        // The cast types the null as VersionUpdate, the dialog's result type, so listeners
        // recognise a cancel by a null result.
        notifyResult((VersionUpdate) null);
    }

    public VersionUpdateDialog setVersionUpdate(VersionUpdate versionUpdate) {
        Logger.e();
        this.versionUpdate = versionUpdate;
        return this;
    }

    @Override
    protected void bindParams(AlertParams params) {
        Logger.e();
        // Without update data, the layout's own texts and both buttons stay as they are.
        if (versionUpdate == null) return;

        this.titleView.setText(versionUpdate.title);
        this.descView.setText(versionUpdate.desc);
        // Once cancel is gone, confirm is the only way out of the dialog.
        if (versionUpdate.forcedUpdate) {// 如果是强制更新的，则不显示取消按钮
            this.cancelButton.setVisibility(View.GONE);
        }
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, VersionUpdateDialog> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        public VersionUpdateDialog build() {
            withCancelable(false);// 点击返回键不能取消对话框
            VersionUpdateDialog dialog = new VersionUpdateDialog();
            // On a 1920 px wide screen this gives 960 px; the height wraps the content.
            int width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.5f);
            withSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public VersionUpdateDialog createDialog() {
            return build();
        }
    }
}
