/*
 * Shows the progress of a transfer as a bar, a percentage label and a formatted byte count.
 * Callers post updates through sendProgress or sendBytesProgress. These wrap the values in Message
 * objects for ProgressHandler, which applies them to the views on the looper of the thread that
 * ran bindParams. The handler holds the dialog only weakly. The byte path works out the percentage
 * itself and limits how often the labels are redrawn. The confirm button clears the views, cancels
 * the dialog and then reports 0.
 */
package com.alnerio.tvbox.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.dialog.AlertParams;
import com.zenlenix.dialog.BaseDialogFragment;
import com.zenlenix.util.DensityUtil;
import com.zenlenix.util.SizeFormatter;
import com.alnerio.tvbox.R;
import com.miroto.xlog.Logger;

import java.lang.ref.WeakReference;

public class UploadProgressDialog extends BaseDialogFragment<Integer, UploadProgressDialog> {
    private TextView progressText;
    private TextView bytesText;
    private ProgressBar progressBar;
    /**
     * This is the prefix placed before the percentage. If setTitle2 was never called, string
     * concatenation writes "null" there.
     */
    private String title;

    private static final int MSG_PROGRESS = 0;
    private static final int MSG_BYTES = 1;

    /**
     * It is created in bindParams. sendProgress and sendBytesProgress use it without a check, so
     * they need bindParams to have run.
     */
    private ProgressHandler handler;

    public static UploadProgressDialog.Builder builder(Context context) {
        return new UploadProgressDialog.Builder(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_dialog_version_progress;
    }

    @Override
    protected void initViews(View contentView) {
        Logger.e();
        this.progressBar = contentView.findViewById(R.id.uploading_bar);
        this.progressText = contentView.findViewById(R.id.tv_uploading_progress);
        this.progressBar.setMax(100);// 设置进度条的最大值
        this.progressText.setText("等待任务开始...");
        this.bytesText = contentView.findViewById(R.id.tv_uploading_bytes);
        this.bytesText.setVisibility(View.GONE);// 先隐藏，等有了消息，再显示
        Button confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // The reset runs before the result is reported, so the next use of this dialog starts from
        // an empty bar and hidden byte label.
        dismissAndReset();
        notifyResult(0);
    }


    @Override
    protected void bindParams(AlertParams params) {
        handler = new ProgressHandler(this);
    }

    /**
     * Stores the title for later progress labels and shows it at once if initViews has already
     * found the label. Before that, only the field is set.
     */
    public void setTitle2(String title) {
        this.title = title;
        if (progressText != null) {
            progressText.setText(title);
        }
    }

    public void sendProgress(int progress) {
        Message msg = Message.obtain();
        // The percent travels unclamped in arg1. ProgressBar.setProgress clamps it to the 0–100
        // range set in initViews, but the label shows the raw number.
        msg.arg1 = progress;
        msg.what = MSG_PROGRESS;
        handler.sendMessage(msg);
    }

    public void sendBytesProgress(long byteDownloaded, long totalByte) {
        Message msg = Message.obtain();
        // Both sizes travel as a long array in the message object, so sizes past 2 GB stay whole.
        msg.obj = new long[]{byteDownloaded, totalByte};
        msg.what = MSG_BYTES;
        handler.sendMessage(msg);
    }

    public void dismissAndReset() {
        // Dialog.cancel notifies any cancel listener and then dismisses. The state is cleared
        // first, so the views are already blank when it closes.
        resetState();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    public void resetState() {
        // Before bindParams there is no handler, and this early return also leaves the views
        // untouched.
        if (handler == null) return;

        // Zeroing both counters makes the next byte update redraw the percentage (unless it is
        // still 0) and the byte label as soon as more than 100 KB has arrived.
        handler.lastPercent = 0;
        handler.lastBytes = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);// 设置进度条的当前值
        }
        if (progressText != null) {
            progressText.setText("");
        }
        if (bytesText != null) {
            bytesText.setText("");
            bytesText.setVisibility(View.GONE);
        }
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder, UploadProgressDialog> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        public UploadProgressDialog build() {
            // This is recorded before createArguments so it is part of the bundle. The width is
            // half the screen, for example (int)(1280 × 0.5) = 640 px.
            withCancelable(false);
            UploadProgressDialog dialog = new UploadProgressDialog();
            int width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.5f);
            withSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setArguments(createArguments());
            return dialog;
        }

        @Override
        public UploadProgressDialog createDialog() {
            return build();
        }
    }

    /**
     * The class is static and holds only a weak reference, so queued messages do not keep a closed
     * dialog in memory. lastPercent and lastBytes remember what was last drawn on the byte path.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<UploadProgressDialog> dialogRef;
        int lastPercent = 0;
        long lastBytes = 0;

        ProgressHandler(UploadProgressDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadProgressDialog dialog = dialogRef.get();
            // The dialog has been garbage-collected, so the pending update is dropped.
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    int percent = msg.arg1;
                    // This path does not touch lastPercent, so a later byte update at the same
                    // percentage may skip its redraw.
                    dialog.progressBar.setProgress(percent);
                    dialog.progressText.setText(dialog.title + ' ' + percent + " %");
                    break;
                case MSG_BYTES:
                    long[] bytes = (long[]) msg.obj;
                    long byteDownloaded = bytes[0];// 当前已下载的字节数
                    long totalByte = bytes[1];
                    // Multiplying by 1f forces float division, for example 512 of 1024 bytes gives
                    // 0.5 × 100 = 50. If totalByte is 0, the result is NaN or infinity, which the
                    // int cast turns into 0 or Integer.MAX_VALUE.
                    int currentPercent = (int) (1f * byteDownloaded / totalByte * 100);
                    // The bar and label are redrawn only when the whole-number percentage changes.
                    if (lastPercent != currentPercent) {
                        lastPercent = currentPercent;
                        dialog.progressBar.setProgress(currentPercent);
                        dialog.progressText.setText(dialog.title + ' ' + currentPercent + " %");
                    }
                    // The byte label hidden by initViews or resetState becomes visible with the
                    // first byte update.
                    if (dialog.bytesText.getVisibility() == View.GONE) {
                        dialog.bytesText.setVisibility(View.VISIBLE);
                    }
                    if (byteDownloaded < lastBytes) {// 当前的字节数小于上一次的，重新计数
                        lastBytes = 0;
                    }
                    // 下载的字节数比上次显示时多出100K以上才更新
                    if (byteDownloaded - lastBytes > 100 * 1024) {
                        // Example: with lastBytes 0, a report of 150000 exceeds 102400 and is
                        // shown. A following report of 200000 differs by only 50000 and leaves the
                        // label unchanged.
                        lastBytes = byteDownloaded;
                        dialog.bytesText.setText(SizeFormatter.formatSize(byteDownloaded) + '/' + SizeFormatter.formatSize(totalByte));
                    }
                    break;
            }
        }
    }
}
