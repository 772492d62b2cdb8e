/*
 * Shows a confirmation dialog holding a formatted award amount. A caller builds it through
 * Builder, sets the amount with setAwardMoney, and bindParams writes the text into the view that
 * initViews looked up. The confirm button dismisses the dialog and reports result 1.
 */
package com.alnerio.tvbox.section.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.DensityUtil;
import com.zenlenix.util.MoneyUtils;
import com.alnerio.tvbox.R;
import com.miroto.xlog.f;

public class AwardReadyDialog extends BaseDialogFragment<Integer, AwardReadyDialog> {


    private TextView awardMoneyView;
    /**
     * Stays 0 when setAwardMoney is never called, and 0 is then what gets formatted.
     */
    private int awardMoney;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends BaseBuilder<Builder, AwardReadyDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public AwardReadyDialog createDialog() {
            return build();
        }

        public AwardReadyDialog build() {
            AwardReadyDialog dialog = new AwardReadyDialog();
            // Takes 68.5% of the screen width, truncated to an int: a 1920-pixel screen gives
            // 1315.
            int width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.685F);
            withSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(createArguments());
            return dialog;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_award_ready;
    }

    @Override
    protected void initViews(View view) {
        f.e();
        awardMoneyView = (TextView) view.findViewById(R.id.tv_award_money);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Focusing the button lets key presses confirm without first moving focus onto it.
        confirmButton.requestFocus();
    }

    private void onConfirmClick(View v) {
        dismiss();
        notifyResult(1);
    }

    public AwardReadyDialog setAwardMoney(int awardMoney) {
        this.awardMoney = awardMoney;
        return this;
    }

    @Override
    protected void bindParams(AlertParams params) {
         String awardMoneyStr = MoneyUtils.formatMoney(awardMoney);
         awardMoneyView.setText(awardMoneyStr);
    }
}
