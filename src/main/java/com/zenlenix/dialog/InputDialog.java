/*
 * Shows a dialog whose custom layout holds one text field, and reports the trimmed text through
 * the inherited result listener. The builder stores the hint and input type in the fragment
 * arguments and wires OK to confirm and cancel to cancelInput. bindParams later reads those
 * arguments back into the field that initViews found. The dialog is built non-cancelable, so the
 * user leaves it through these buttons.
 */
package com.zenlenix.dialog;

import android.app.AlertDialog;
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
 * 可以输入的对话框
 */

public class InputDialog extends CommonDialog<String, InputDialog> {

    private TextInputEditText editText;

    public static Builder builder4(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initViews(View dialogView) {
        super.initViews(dialogView);
        View customView = getCustomView();
        editText = customView.findViewById(R.id.et_dialog);
    }

    /**
     * Empty or whitespace-only input sets an error on the field and returns without hiding the
     * keyboard or calling the listener. For example, "  " trims to "" and is refused, while " 12 "
     * is delivered as "12". The dialog is not dismissed here.
     */
    public void confirm() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.setError("数量不能为空");
            return;
        }
        //hide keyboard
        KeyboardUtils.hideKeyboard(editText);
        if (listener != null) {
            listener.onResult(text);
        }
    }

    /**
     * Hides the keyboard first, while editText is still shown, then dismisses without calling the
     * result listener.
     */
    public void cancelInput() {
        KeyboardUtils.hideKeyboard(editText);
        dismiss();
    }

    @Override
    protected void bindParams(AlertParams params) {
        super.bindParams(params);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String hint = bundle.getString("hint");
            editText.setHint(hint);
            // Bundle.getInt gives 0 when the key is missing, and 0 is treated as not set, so the
            // field keeps the input type from its layout.
            int inputType = bundle.getInt("inputType");
            if (inputType != 0) {
                editText.setInputType(inputType);
            }
        }
    }

    public static class Builder extends CommonBuilder {

        private String hint;
        private int inputType;


        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * The dialog instance is created before the buttons so that both listeners can capture it
         * and call confirm or cancelInput on it.
         */
        public InputDialog createDialog3() {
            withCustomLayout(R.layout.baselib_layout_dialog_edittext);
            withCancelable(false);
            final InputDialog dialog = new InputDialog();
            Bundle bundle = createArguments();
            bundle.putString("hint", hint);
            bundle.putInt("inputType", inputType);
            dialog.setArguments(bundle);
            withPositiveButton(R.string.baselib_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog.confirm();
                }
            });
            withNeutralButton(R.string.baselib_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog.cancelInput();
                }
            });
            return dialog;
        }

        @Override
        public CommonDialog createDialog() {
            return createDialog3();
        }

        @Override
        public Builder withTitle(@Nullable CharSequence title) {
            return applyTitle(title);
        }

        public Builder applyTitle(@Nullable CharSequence title) {
            super.withTitle(title);
            return this;
        }

        /**
         * Routes the AlertDialog.Builder setTitle call into the same withTitle path. applyTitle
         * calls super.withTitle, so the overridden withTitle does not call itself again.
         */
        @Override
        public AlertDialog.Builder setTitle(@Nullable CharSequence title) {
            return applyTitle(title);
        }
    }

}
