/*
 * Answer-feedback dialog that tells the user whether they were right and closes itself after a
 * short countdown. The Builder stores the correct answer in the arguments bundle under "answer".
 * setData reads it back: a null value means a correct answer, while a comma-separated string lists
 * the letters to reveal. setData always starts a countdown whose final tick dismisses the dialog
 * and reports 0. onDestroyView disposes that countdown.
 */
package com.alnerio.tvbox.clazz.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.utils.DensityUtil;
import com.zenlenix.utils.RxCountDown;
import com.alnerio.tvbox.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QuestionResultDialog extends BaseDialogFragment<Integer, QuestionResultDialog> {
    private ImageView iconView;
    private TextView textView;
    private ImageView imageViewA;
    private ImageView imageViewB;
    private ImageView imageViewC;
    private ImageView imageViewD;
    private TextView timeView;
    private TextView timeTipView;
    /**
     * Set in onSubscribe and disposed in onDestroyView; null means no countdown has started.
     */
    private Disposable mTimeDisposable = null;

    public static QuestionResultDialog.Builder with(Context context) {
        return new QuestionResultDialog.Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_question_result;
    }

    @Override
    protected void bindViews(View view) {
        textView = view.findViewById(R.id.tv_question_result_text);
        iconView = view.findViewById(R.id.iv_question_result_icon);
        imageViewA = view.findViewById(R.id.iv_answer_a);
        imageViewB = view.findViewById(R.id.iv_answer_b);
        imageViewC = view.findViewById(R.id.iv_answer_c);
        imageViewD = view.findViewById(R.id.iv_answer_d);

        timeTipView = view.findViewById(R.id.tv_question_result_time_tip);
        timeView = view.findViewById(R.id.tv_question_result_time);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void setData(DialogParams params) {
        Bundle bundle = getArguments();
        // With no arguments, nothing is filled in, but the timer still starts below.
        if (bundle != null) {
            String answer = bundle.getString("answer");
            // A missing answer counts as correct, since setAnswer is only needed for wrong answers
            // and the builder's field defaults to null.
            if(answer == null) {
                textView.setText("恭喜你！答对了哦！");
                iconView.setImageResource(R.drawable.img_penguin_happy);
            } else {
                textView.setText("啊哦，答错了，正确答案是");
                iconView.setImageResource(R.drawable.img_penguin_cry);
                // For example, "A,C" splits into "A" and "C", so only imageViewA and imageViewC
                // are made visible. A token with spaces such as " C", or anything outside A to D,
                // matches none of the checks and is ignored.
                String[] answerArr = answer.split(",");
                for (int i = 0; i < answerArr.length; i++) {
                    String idx = answerArr[i];
                    if (idx.equals("A")) {
                        imageViewA.setVisibility(View.VISIBLE);
                    }
                    if (idx.equals("B")) {
                        imageViewB.setVisibility(View.VISIBLE);
                    }
                    if (idx.equals("C")) {
                        imageViewC.setVisibility(View.VISIBLE);
                    }
                    if (idx.equals("D")) {
                        imageViewD.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The countdown runs whether or not an answer was found, so this dialog always closes
        // itself.
        setTimer();
    }


    private void setTimer() {
        RxCountDown.countdown(2).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                QuestionResultDialog.this.mTimeDisposable = d;
                // The initial text shows 2 seconds before the first value arrives, matching the
                // countdown length.
                timeTipView.setText("2s后自动进入下一节");
                timeView.setText("2S");
            }

            @Override
            public void onNext(Integer value) {
                timeView.setText(value + "S");
                // Only the 0 tick closes the dialog, and onResult always carries 0 whatever the
                // answer was.
                if (value == 0) {
                    QuestionResultDialog.this.dismiss();
                    QuestionResultDialog.this.onResult(0);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops further onNext calls, which would otherwise update text views and call
        // dismiss after the view is gone.
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
        // Clearing the field lets a new setData start a fresh countdown.
        mTimeDisposable = null;
        super.onDestroyView();
    }

    public static class Builder extends BaseDialogFragment.Builder<QuestionResultDialog.Builder, QuestionResultDialog> {
        /**
         * Correct answer letters joined by commas; left null for a correct response.
         */
        private String answer;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public QuestionResultDialog.Builder setAnswer(String answer) {
            this.answer = answer;
            return this;
        }

        @Override
        public QuestionResultDialog build() {
            // Not cancelable, so the dialog closes only through the countdown.
            setCancelable(false);
            QuestionResultDialog dialog = new QuestionResultDialog();
            // Width is 60% of the screen width; for example, 1280 px becomes 768 px, while the
            // height wraps its content.
            setLayout((int) (DensityUtil.getWidthInPx(getContext()) * 0.6F), WindowManager.LayoutParams.WRAP_CONTENT);
            Bundle bundle = getBundle();
            // Stored with key "answer", the same key setData reads, so the two strings must stay
            // identical.
            bundle.putString("answer", answer);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
