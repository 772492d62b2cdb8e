/*
 * Shown when a class ends, it offers back, replay and, when there is a following class, next; each
 * button dismisses the dialog and sends one of the ACTION_ constants as the result. The hasNext
 * flag, set through setHasNext before bindParams, picks the title image, whether the next button
 * is visible, and which button gets focus. The builder makes the dialog not cancelable and 60% of
 * the screen wide.
 */
package com.alnerio.tvbox.clazz.contentlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.DensityUtil;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

public class OverDialog extends BaseDialogFragment<Integer, OverDialog> {

    /**
     * The result values sent by the back, replay and next buttons, in that order.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_REPLAY = 1;
    public static final int ACTION_NEXT = 2;

    private Button backButton;
    private Button replayButton;
    private Button nextButton;
    private ImageView titleIcon;
    /**
     * Defaults to true, so the next button shows unless setHasNext(false) is called before
     * binding.
     */
    private boolean hasNext = true;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initViews(View view) {
        titleIcon = view.findViewById(R.id.iv_title_icon);
        replayButton = view.findViewById(R.id.btn_replay);
        replayButton.setOnClickListener(this::onReplayClick);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this::onBackClick);
        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onReplayClick(View v) {
        dismiss();
        notifyResult(ACTION_REPLAY);
    }

    private void onBackClick(View v) {
        dismiss();
        notifyResult(ACTION_BACK);
    }

    private void onNextClick(View v) {
        dismiss();
        notifyResult(ACTION_NEXT);
    }

    @Override
    protected void bindParams(AlertParams params) {
        Logger.e("hasNext:" + hasNext);
        if (hasNext) {
            titleIcon.setImageResource(R.drawable.ic_text_finish_class);
            nextButton.setVisibility(View.VISIBLE);
            // Focus goes to next twice: once at once on the line below, and again after 200 ms
            // through focusNextButton, which also calls requestFocusFromTouch.
            nextButton.postDelayed(this::focusNextButton, 200);
            nextButton.requestFocus();
        } else {
            titleIcon.setImageResource(R.drawable.ic_text_last_class);
            // GONE removes the next button from the layout, and back gets focus only through the
            // 200 ms delayed call, with no immediate request as in the other branch.
            nextButton.setVisibility(View.GONE);
            backButton.postDelayed(this::focusBackButton, 200);
        }
    }

    private void focusNextButton() {
        nextButton.requestFocus();
        nextButton.requestFocusFromTouch();
    }

    private void focusBackButton() {
        backButton.requestFocus();
        backButton.requestFocusFromTouch();
    }

    public OverDialog setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_class_over;
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, OverDialog> {

        public OverDialog build() {
            return createDialog();
        }

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public OverDialog createDialog() {
            // Marks the dialog as not cancelable, so the buttons are the intended way to close it.
            withCancelable(false);
            OverDialog instance = new OverDialog();
            // Width is 60% of the screen width, for example 0.6 × 1920 = 1152 px, truncated to an
            // int; the height wraps the content. It is set before createArguments, so it is part
            // of the arguments.
            withSize((int) (0.6f * DensityUtil.getScreenWidth(getContext())), ViewGroup.LayoutParams.WRAP_CONTENT);
            instance.setArguments(createArguments());
            return instance;
        }
    }
}
