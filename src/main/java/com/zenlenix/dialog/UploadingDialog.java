/*
 * Shows upload progress as a 0–100 bar, a percent line with an optional prefix, and a byte-count
 * line. Callers send updates through updatePercent or updateProgress, which wrap the values in
 * Messages for ProgressHandler. The handler, created in bindParams, applies them on its looper's
 * thread and holds the dialog only through a weak reference. reset clears the views and the
 * handler's last-seen values, and cancelUpload resets and then cancels the dialog.
 */
package com.zenlenix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.util.SizeFormatter;

import java.lang.ref.WeakReference;

/**
 * 上传进度
 */

public class UploadingDialog extends CommonDialog<Void, UploadingDialog> {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView bytesText;
    private String prefix;

    //handler
    private static final int MSG_PERCENT = 0;
    private static final int MSG_BYTES = 1;
    private ProgressHandler handler;

    public static UploadingDialog.Builder builder3(Context context) {
        return new UploadingDialog.Builder(context);
    }

    @Override
    protected void initViews(View dialogView) {
        super.initViews(dialogView);
        View customView = getCustomView();
        progressBar = customView.findViewById(R.id.uploading_bar);
        progressText = customView.findViewById(R.id.tv_uploading_progress);
        // A maximum of 100 matches the percent values the handler computes. The bytes line stays
        // hidden until the first byte update.
        progressBar.setMax(100);
        progressText.setText("等待任务开始...");
        bytesText = customView.findViewById(R.id.tv_uploading_bytes);
        bytesText.setVisibility(View.GONE);
    }

    @Override
    protected void bindParams(AlertParams params) {
        super.bindParams(params);
        // Handler() binds to the looper of the thread running bindParams, so updates posted from
        // other threads are applied there. Both update methods need bindParams to have run,
        // because handler is null before it.
        handler = new ProgressHandler(this);
    }

    /**
     * 显示进度之前的前缀语句
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        //update text view
        if (progressText != null) {
            // The prefix shows alone until the next percent update, which prints it followed by,
            // for example, " 42 %".
            progressText.setText(prefix);
        }
    }

    /**
     * 通过消息的方式发送控制
     */
    public void updatePercent(int progress) {
        Message message = Message.obtain();
        message.arg1 = progress;
        message.what = MSG_PERCENT;
        handler.sendMessage(message);
    }

    /**
     * 通过消息的方式传递字节流进度改变
     *
     * @param current 当前的数据量
     * @param total   数据总量
     */
    public void updateProgress(long current, long total) {
        Message message = Message.obtain();
        // Both amounts travel as longs in obj.
        message.obj = new long[]{current, total};
        message.what = MSG_BYTES;
        handler.sendMessage(message);
    }

    /**
     * 取消上传，先调用reset方法，再取消弹窗
     */
    public void cancelUpload() {
        // Resets first so that the next byte update starts from zero counters. getDialog is null
        // when no dialog is shown.
        reset();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Before bindParams there is no handler and nothing to clear.
        if (handler == null) {
            return;
        }
        handler.lastPercent = 0;
        handler.lastBytesUpdate = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (progressText != null) {
            progressText.setText("");
        }
        if (bytesText != null) {
            bytesText.setText("");
            bytesText.setVisibility(View.GONE);
        }
    }

    /**
     * 通过消息发送更新字节流的变化的handler
     */
    private static class ProgressHandler extends Handler {

        int lastPercent = 0;
        long lastBytesUpdate = 0;
        WeakReference<UploadingDialog> dialogRef;

        ProgressHandler(UploadingDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadingDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PERCENT:
                    //更新进度
                    int progress = msg.arg1;
                    dialog.progressBar.setProgress(progress);
                    dialog.progressText.setText(dialog.prefix + " " + progress + " %");
                    break;
                case MSG_BYTES:
                    //更新字节流变化
                    long[] bytes = (long[]) msg.obj;
                    long current = bytes[0];
                    long total = bytes[1];
                    // Float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25.
                    // A total of 0 makes the quotient infinite or NaN, which the int cast turns
                    // into Integer.MAX_VALUE or 0.
                    int percent = (int) (current / (float) total * 100);
                    // The views change only when the whole percent moves, so many small chunks
                    // within one percent cause no text change.
                    if (lastPercent != percent) {
                        lastPercent = percent;
                        //更新进度
                        dialog.progressBar.setProgress(percent);
                        dialog.progressText.setText(dialog.prefix + " " + percent + " %");
                    }
                    if (dialog.bytesText.getVisibility() == View.GONE) {
                        dialog.bytesText.setVisibility(View.VISIBLE);
                    }
                    // A current value below the last shown one means a new transfer began, so the
                    // threshold restarts from 0.
                    if (current < lastBytesUpdate) {
                        lastBytesUpdate = 0;
                    }
                    // The text updates only after more than 102400 bytes since the last shown
                    // value. Starting from 0, 50000 is skipped and 150000 is shown; after that,
                    // 200000 is skipped until 252401 or more arrives.
                    if (current - lastBytesUpdate > 102400) {
                        //只有大于100k才更新
                        lastBytesUpdate = current;
                        dialog.bytesText.setText(SizeFormatter.formatSize(current) + "/" + SizeFormatter.formatSize(total));
                    }
                    break;
            }
        }
    }

    public static class Builder extends CommonBuilder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        public UploadingDialog createDialog2() {
            withCustomLayout(R.layout.baselib_dialog_uploading);
            withCancelable(false);
            final UploadingDialog dialog = new UploadingDialog();
            dialog.setArguments(createArguments());
            // The listener captures this instance, ignores the click arguments and passes the
            // click to cancelUpload.
            withNeutralButton(R.string.baselib_cancel, (dialog1, which) -> onCancelClick(dialog, dialog1, which));
            return dialog;
        }

        @Override
        public CommonDialog createDialog() {
            return createDialog2();
        }

        private static void onCancelClick(UploadingDialog uploadDialog, DialogInterface dialog, int which) {
            uploadDialog.cancelUpload();
        }
    }

}
