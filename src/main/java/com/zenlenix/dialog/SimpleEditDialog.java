/*
 * Asks for one line of text in a non-cancelable dialog. The builder adds the hint and input type
 * to the argument bundle, and setData applies them to the field located in bindViews. The OK
 * button calls onConfirm, which rejects blank input with an error and otherwise hides the keyboard
 * and passes the trimmed text to mResultListener. The cancel button hides the keyboard and
 * dismisses.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.R;
import com.zenlenix.util.KeyboardUtils;

/**
 * 简单输入型对话框
 */
@SuppressWarnings("unchecked")
public class SimpleEditDialog extends DLMDialog<String, SimpleEditDialog> {

    private TextInputEditText mInputEditText;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends DLMDialog.Builder {

        private String hint;
        /**
         * 0 when unset, which setData treats as keeping the layout's own input type.
         */
        private int inputType;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public Builder setTitle(@Nullable CharSequence title) {
            super.setTitle(title);
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        @Override
        public SimpleEditDialog build() {
            setCustomView(R.layout.baselib_layout_dialog_edittext);
            setCancelable(false);
            final SimpleEditDialog editDialog = new SimpleEditDialog();
            Bundle args = getBundle();
            args.putString("hint", hint);
            args.putInt("inputType", inputType);
            editDialog.setArguments(args);

            // Both button listeners capture the new dialog instance, so they act on it once it is
            // shown.
            setPositiveButton(R.string.baselib_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editDialog.onConfirm();
                }
            });
            setNegativeButton(R.string.baselib_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editDialog.cancel();
                }
            });
            return editDialog;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        mInputEditText = (TextInputEditText) getCustomView().findViewById(R.id.et_dialog);
    }

    public void onConfirm() {
        // Trimming makes whitespace-only input count as empty.
        String result = mInputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            mInputEditText.setError("数量不能为空");
            // Leaves the dialog open and skips the listener; nothing in this method dismisses it.
            return;
        }
        KeyboardUtils.hideKeyboard(mInputEditText);
        if (mResultListener != null) {
            mResultListener.onResult(result);
        }
    }

    public void cancel() {
        // Hides the keyboard before dismissing so it does not stay on screen after the dialog
        // closes.
        KeyboardUtils.hideKeyboard(mInputEditText);
        dismiss();
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // Needs bindViews to have run, since mInputEditText is used here; a missing hint reads as
        // null and leaves the field without a hint.
        Bundle args = getArguments();
        if (args != null) {
            String hint = args.getString("hint");
            mInputEditText.setHint(hint);
            int inputType = args.getInt("inputType");
            if (inputType != 0) {
                mInputEditText.setInputType(inputType);
            }
        }
    }
}
