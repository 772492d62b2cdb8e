/*
 * Shows whether a quiz answer was right; when it was wrong, it also shows which of the letters A
 * to D were correct. Then it counts down and closes itself with result 0. The builder stores the
 * correct answer under the "answer" argument: null means the user was right, otherwise it is a
 * comma-separated letter list. bindParams reads that argument, fills the views found in initViews
 * and starts the countdown, whose subscription onDestroyView disposes.
 */
package com.alnerio.tvbox.clazz.contentlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.CountDownUtils;
import com.zenlenix.util.DensityUtil;
import com.alnerio.tvbox.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QuestionResultDialog extends BaseDialogFragment<Integer, QuestionResultDialog> {

    private TextView resultText;
    private ImageView resultIcon;
    /**
     * The four answer-letter images are only ever made VISIBLE here, one per matching letter;
     * nothing in this class hides them.
     */
    private ImageView answerAIcon;
    private ImageView answerBIcon;
    private ImageView answerCIcon;
    private ImageView answerDIcon;
    private TextView timeTipText;
    private TextView timeText;
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void initViews(View view) {
        resultText = view.findViewById(R.id.tv_question_result_text);
        resultIcon = view.findViewById(R.id.iv_question_result_icon);
        answerAIcon = view.findViewById(R.id.iv_answer_a);
        answerBIcon = view.findViewById(R.id.iv_answer_b);
        answerCIcon = view.findViewById(R.id.iv_answer_c);
        answerDIcon = view.findViewById(R.id.iv_answer_d);
        timeTipText = view.findViewById(R.id.tv_question_result_time_tip);
        timeText = view.findViewById(R.id.tv_question_result_time);
    }

    @Override
    protected void bindParams(AlertParams params) {
        // With no arguments at all, neither result branch runs and the views keep their layout
        // defaults, but the countdown still starts below.
        Bundle args = getArguments();
        if(args != null) {
            String answer = args.getString("answer");
            // A null answer stands for a correct reply, which is also what a builder that never
            // called setResultText produces.
            if(answer == null) {
                resultText.setText("恭喜你！答对了哦！");
                resultIcon.setImageResource(R.drawable.img_penguin_happy);
            } else {
                resultText.setText("啊哦，答错了，正确答案是");
                resultIcon.setImageResource(R.drawable.img_penguin_cry);
                // Splits on commas and compares each piece exactly; for example, "A,C" shows the A
                // and C images, while " C" with a space or a lowercase "c" matches nothing, and
                // letters other than A to D are ignored.
                String[] items = answer.split(",");
                for(int i = 0; i < items.length; i++) {
                    String item = items[i];
                    if(item.equals("A"))
                        answerAIcon.setVisibility(View.VISIBLE);
                    if(item.equals("B"))
                        answerBIcon.setVisibility(View.VISIBLE);
                    if(item.equals("C"))
                        answerCIcon.setVisibility(View.VISIBLE);
                    if(item.equals("D"))
                        answerDIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs in every case, so the dialog always closes itself after the countdown, right or
        // wrong.
        startCountdown();
    }

    /**
     * Keeps the subscription so onDestroyView can stop ticks that would otherwise reach views
     * after they are destroyed.
     */
    private Disposable countDown = null;

    private void startCountdown() {
        // onCountdownTick treats each emitted value as the seconds left and closes the dialog only
        // when it receives 0.
        CountDownUtils.countDown(2)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored before anything else, and the starting text
                        // shows "2S" before the first tick arrives.
                        countDown = d;
                        timeTipText.setText("2s后自动进入下一节");
                        timeText.setText("2S");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        onCountdownTick(integer);
                    }

                    // Errors and completion are ignored, so only a tick with value 0 dismisses the
                    // dialog and sends a result.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For example, a tick of 1 shows "1S"; a tick of 0 shows "0S", dismisses the dialog and
     * reports 0 to the caller.
     */
    private void onCountdownTick(Integer seconds) {
        timeText.setText(seconds + "S");
        if(seconds == 0) {
            dismiss();
            notifyResult(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops later ticks from touching destroyed views or
        // calling dismiss again; setting the field to null keeps a second call from disposing
        // twice.
        if(countDown != null) {
            countDown.dispose();
            countDown = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_question_result;
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, QuestionResultDialog> {
        /**
         * The correct answer letters; it stays null unless setResultText is called, which gives
         * the "correct" display.
         */
        private String answer;

        public QuestionResultDialog build() {
            return createDialog();
        }

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Despite its name, this takes the correct answer string, such as "B" or "A,D"; the dialog
         * builds its text and images from that string.
         */
        public Builder setResultText(String answer) {
            this.answer = answer;
            return this;
        }

        @Override
        public QuestionResultDialog createDialog() {
            withCancelable(false);
            QuestionResultDialog instance = new QuestionResultDialog();
            // Width is 60% of the screen width, and the height wraps the content; the dialog is
            // also not cancelable, so it closes through the countdown.
            withSize((int) (0.6f * DensityUtil.getScreenWidth(getContext())), ViewGroup.LayoutParams.WRAP_CONTENT);
            Bundle bundle = createArguments();
            // The answer is stored even when null, and getString then returns null, which leads to
            // the "correct" branch in bindParams.
            bundle.putString("answer", answer);
            instance.setArguments(bundle);
            return instance;
        }
    }
}
