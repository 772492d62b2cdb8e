/*
 * Shows a message dialog with confirm and cancel buttons that reports 1 for confirm and -1 for
 * cancel. The builder sizes the dialog and hands its bundle over as arguments. The setters only
 * store the icon and button texts in fields. bindViews finds the views, and setData then copies
 * those fields and the message from the params into them. Setters therefore take effect only when
 * called before setData runs. An empty cancel text hides the cancel button.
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

import com.zenlenix.dialog.DLMDialog;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.util.DensityUtil;
import com.alnerio.tvbox.R;
import com.miroto.xlog.XLog;

/**
 * 通用消息提示的对话框
 *
 */
public class CommonMessageDialog extends DLMDialog<Integer,CommonMessageDialog> {

    private Button mConfirmButton;
    private Button mCancelButton;
    private TextView mMessageView;
    private String confirmText = "确定";
    public String cancelText = "取消";
    public int iconResId = R.drawable.ic_exit_icon;
    private ImageView mTitleIconView;

    public static CommonMessageDialog.Builder with(Context context) {
        return new CommonMessageDialog.Builder(context);
    }

    @Override
    protected void bindViews(@NonNull View view) {
        XLog.d();
        mTitleIconView = (ImageView) view.findViewById(R.id.iv_title_icon);
        mMessageView = (TextView) view.findViewById(R.id.tv_message);
        mConfirmButton = (Button) view.findViewById(R.id.btn_confirm);
        // Each button dismisses the dialog first and then reports its result, so the result
        // callback runs after the close has been requested.
        mConfirmButton.setOnClickListener(v -> {
            dismiss();
            onResult(1);
        });
        mCancelButton = (Button) view.findViewById(R.id.btn_cancel);
        mCancelButton.setOnClickListener(v -> {
            dismiss();
            onResult(-1);
        });
        // Initial focus goes to confirm, so key navigation starts on the positive choice.
        mConfirmButton.requestFocus();
    }

    public CommonMessageDialog setTitleIcon(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public CommonMessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }


    public CommonMessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    protected void setData(DialogParams params) {
        mTitleIconView.setImageResource(iconResId);
        mConfirmButton.setText(confirmText);
        mCancelButton.setText(cancelText);
        // The only visibility change made to this button is hiding it. Nothing here sets it
        // visible again, so a later non-empty text would not bring it back.
        if(TextUtils.isEmpty(cancelText)) {
            mCancelButton.setVisibility(View.GONE);
        }
        // The message text comes from the params, not from a field of this class.
        mMessageView.setText(params.message);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_common_message;
    }


    public static  class Builder extends DLMDialog.Builder<Builder,CommonMessageDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }



        @Override
        public CommonMessageDialog build() {
            CommonMessageDialog m_dialog = new CommonMessageDialog();
            // The width is 40% of the screen width, e.g. a 1920 px screen gives 768 px. The height
            // wraps the content.
            setLayout((int) (DensityUtil.getScreenWidth(getContext()) * 0.4F), ViewGroup.LayoutParams.WRAP_CONTENT);
            m_dialog.setArguments(getBundle());
            return m_dialog;
        }
    }
}
