/*
 * Shows a dialog holding a formatted start time. A caller builds it through Builder and passes a
 * timestamp to setStartTime, and bindParams formats that as month/day/year hours:minutes into the
 * text view that initViews looked up. The confirm button dismisses the dialog and reports result
 * 1.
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
import com.zenlenix.util.DateUtils;
import com.alnerio.tvbox.R;
import com.miroto.xlog.f;

public class SectionUnstartDialog extends BaseDialogFragment<Integer, SectionUnstartDialog> {


    private TextView startTimeView;
    /**
     * The timestamp handed to DateUtils.formatDate; it stays 0 when setStartTime is never called.
     */
    private long startTime;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends BaseBuilder<Builder, SectionUnstartDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public SectionUnstartDialog createDialog() {
            return build();
        }

        public SectionUnstartDialog build() {
            SectionUnstartDialog dialog = new SectionUnstartDialog();
            // Takes 40% of the screen width, truncated to an int: a 1280-pixel screen gives 512.
            int width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.4F);
            withSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(createArguments());
            return dialog;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_section_unstart;
    }

    @Override
    protected void initViews(View view) {
        f.e();
        startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Focusing the button lets key presses confirm without first moving focus onto it.
        confirmButton.requestFocus();
    }

    private void onConfirmClick(View v) {
        dismiss();
        notifyResult(1);
    }

    public SectionUnstartDialog setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    protected void bindParams(AlertParams params) {
        String startTimeStr = DateUtils.formatDate(startTime, "MM/dd/yyyy HH:mm");
        startTimeView.setText(startTimeStr);
    }
}
