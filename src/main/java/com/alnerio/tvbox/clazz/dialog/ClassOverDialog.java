/*
 * End-of-class dialog offering replay, back, or next, reported to onResult as TYPE_REPLAY,
 * TYPE_BACK or TYPE_NEXT. bindViews wires the three buttons. setData then reads mHasNext to pick
 * the title icon, show or hide the next button, and decide which button gets focus. The Builder
 * makes the dialog non-cancelable and sizes it to a fraction of the screen width.
 */
package com.alnerio.tvbox.clazz.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.utils.DensityUtil;
import com.alnerio.tvbox.R;
import com.miroto.xlog.XLog;

public class ClassOverDialog extends BaseDialogFragment<Integer, ClassOverDialog> {

    public static final int TYPE_BACK = 0;
    public static final int TYPE_REPLAY = 1;
    public static final int TYPE_NEXT = 2;
    private ImageView iconView;
    private Button mNextBtn;
    private Button mBackBtn;
    private Button mReplayBtn;
    /**
     * Defaults to true, and setData reads it once, so setHasNext has a visible effect only when
     * called before setData runs.
     */
    private boolean mHasNext = true;

    public static ClassOverDialog.Builder with(Context context) {
        return new ClassOverDialog.Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_class_over;
    }

    @Override
    protected void bindViews(View view) {
        iconView = view.findViewById(R.id.iv_title_icon);
        mReplayBtn = view.findViewById(R.id.btn_replay);
        final ClassOverDialog dialog = this;
        mReplayBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onResult(TYPE_REPLAY);
        });
        mBackBtn = view.findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onResult(TYPE_BACK);

        });
        mNextBtn = view.findViewById(R.id.btn_next);
        mNextBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.onResult(TYPE_NEXT);
        });
    }

    @Override
    protected void setData(DialogParams params) {
        XLog.d("hasNext:" + mHasNext);
        if (mHasNext) {
            iconView.setImageResource(R.drawable.ic_text_finish_class);
            mNextBtn.setVisibility(View.VISIBLE);
            final ClassOverDialog dialog = this;
            // Focus is requested again after 200 ms as well as immediately, in case the button
            // cannot hold focus yet when setData runs.
            mNextBtn.postDelayed(() -> {
                dialog.mNextBtn.requestFocus();
                dialog.mNextBtn.requestFocusFromTouch();
            }, 200);
            mNextBtn.requestFocus();

        } else {
            iconView.setImageResource(R.drawable.ic_text_last_class);
            // With next hidden, the 200 ms delayed request moves focus to the back button instead.
            mNextBtn.setVisibility(View.GONE);
            final ClassOverDialog dialog = this;
            mBackBtn.postDelayed(() -> {
                dialog.mBackBtn.requestFocus();
                dialog.mBackBtn.requestFocusFromTouch();
            }, 200);

        }
    }

    public ClassOverDialog setHasNext(boolean hasNext) {
        mHasNext = hasNext;
        return this;
    }

    public static class Builder extends BaseDialogFragment.Builder<ClassOverDialog.Builder, ClassOverDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ClassOverDialog build() {
            // Not cancelable, so the user must pick one of the three buttons to leave.
            setCancelable(false);
            ClassOverDialog dialog = new ClassOverDialog();
            // Width is 60% of the screen width, truncated to int; for example, 1920 px gives 1152
            // px, while the height wraps its content.
            setLayout((int) (DensityUtil.getWidthInPx(getContext()) * 0.6F), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
