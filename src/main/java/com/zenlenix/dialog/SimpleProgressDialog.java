/*
 * Shows a single message in its own progress layout, which replaces the base layout through
 * getLayoutResId. bindViews and setData skip the super calls, so only the message view is bound,
 * filled from params.message and changed later through setMessage.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.R;

/**
 * 简单进度对话框
 */
@SuppressWarnings("unchecked")
public class SimpleProgressDialog extends DLMDialog<Void, SimpleProgressDialog> {

    private TextView mMessageView;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends DLMDialog.Builder<Builder, SimpleProgressDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public SimpleProgressDialog build() {
            SimpleProgressDialog dialog = new SimpleProgressDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselib_layout_dialog_progress;
    }

    @Override
    protected void bindViews(View rootView) {
        mMessageView = (TextView) rootView.findViewById(R.id.tv_pd_message);
    }

    @Override
    protected void setData(DialogParams params) {
        mMessageView.setText(params.message);
    }

    public void setMessage(String message) {
        // Calls before bindViews are ignored rather than stored, so until then the text can only
        // come from the builder's message.
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setMessage(@StringRes int stringId) {
        setMessage(getString(stringId));
    }
}
