/*
 * Shows a loading dialog with one line of message text. The text starts from params.message and
 * can be changed at any time with setMessage. setMessage keeps the value, so a call made before
 * the views exist still takes effect once bindParams runs.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.R;

/**
 * 一般的加载中弹窗
 */
public class ProgressDialog extends BaseDialogFragment<Void, ProgressDialog> {

    private TextView messageView;
    private String message;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.baselib_layout_dialog_progress;
    }

    @Override
    protected void initViews(View dialogView) {
        messageView = dialogView.findViewById(R.id.tv_pd_message);
    }

    @Override
    protected void bindParams(AlertParams params) {
        // The text comes from params until setMessage replaces it.
        messageView.setText(message != null ? message : params.message);
    }

    public void setMessage(String message) {
        // messageView stays null until initViews; bindParams then shows the kept text.
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * getString resolves the text through the fragment, so the fragment must be attached to a
     * context.
     */
    public void setMessageRes(int resId) {
        setMessage(getString(resId));
    }

    public static class Builder extends BaseBuilder<Builder, ProgressDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Only packs the builder's settings into the arguments; the layout comes from
         * getLayoutRes.
         */
        public ProgressDialog createDialog() {
            ProgressDialog dialog = new ProgressDialog();
            dialog.setArguments(createArguments());
            return dialog;
        }

    }

}
