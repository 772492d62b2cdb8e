/*
 * Shows upload progress in a non-cancelable dialog with a bar, a percent line and an optional
 * byte-count line. Each setProgress overload posts a Message to MyHandler, which runs on the
 * looper of the thread that executed setData and writes into the views found in bindViews. Byte
 * updates are throttled: the bar redraws only when the whole percent changes, and the byte text
 * only after more than 100 KB of growth. reset clears both counters and the views, and cancel
 * resets before closing.
 */
package com.zenlenix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * 进度
 */
@SuppressWarnings("unchecked")
public class DLMProgressDialog extends DLMDialog<Void, DLMProgressDialog> {

    private String mMessage;
    private ProgressBar mProgressBar;
    private TextView mProgressView;
    private TextView mProgressBytesView;

    private static final int MSG_UPLOAD_PROGRESS = 0;
    private static final int MSG_UPLOAD_PROGRESS_BYTES = 1;

    /**
     * Created in setData; both setProgress overloads use it, so they must not be called before
     * setData has run.
     */
    private MyHandler mHandler;


    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends DLMDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public DLMProgressDialog build() {
            setCustomView(R.layout.baselib_dialog_uploading);
            setCancelable(false);

            DLMProgressDialog dialog = new DLMProgressDialog();
            dialog.setArguments(getBundle());
            // The lambda captures this dialog instance, so the cancel button goes through cancel()
            // and resets the counters before the window closes.
            setNegativeButton(R.string.baselib_cancel, (dialog1, which) -> dialog.cancel());
            return dialog;
        }

    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        View view = getCustomView();
        mProgressBar = view.findViewById(R.id.uploading_bar);
        mProgressView = view.findViewById(R.id.tv_uploading_progress);
        // Percent updates are written straight to the bar, so its range is fixed at 0 to 100.
        mProgressBar.setMax(100);
        mProgressView.setText("等待任务开始...");

        mProgressBytesView = view.findViewById(R.id.tv_uploading_bytes);
        // Stays hidden until the first byte-based update shows it; reset hides it again.
        mProgressBytesView.setVisibility(View.GONE);
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // Handler() with no looper argument binds to the current thread's looper, so queued
        // updates arrive on the thread that ran setData whichever thread posts them.
        mHandler = new MyHandler(this);
    }


    public void setMessage(String message) {
        this.mMessage = message;
        if (mProgressView != null) {
            mProgressView.setText(message);
        }
    }

    public void setProgress(int percent) {
        Message message = Message.obtain();
        message.arg1 = percent;
        message.what = MSG_UPLOAD_PROGRESS;
        mHandler.sendMessage(message);
    }

    /**
     * Both values travel as a long array in the message object; the percentage is worked out in the handler.
     */
    public void setProgress(long currentBytes, long totalBytes) {
        Message message = Message.obtain();
        message.obj = new long[]{currentBytes, totalBytes};
        message.what = MSG_UPLOAD_PROGRESS_BYTES;
        mHandler.sendMessage(message);
    }

    /**
     * getDialog() is null when no window exists, and then only the reset runs.
     */
    public void cancel() {
        reset();
        if (getDialog() != null)
            getDialog().cancel();
    }

    public void reset() {
        if (mHandler == null) {
            return;
        }
        // Zeroing the counters lets the next task's first byte update pass both the percent-change
        // check and the 100 KB check.
        mHandler.lastProgress = 0;
        mHandler.lastProgressBytes = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mProgressView != null) {
            mProgressView.setText("");
        }
        if (mProgressBytesView != null) {
            mProgressBytesView.setText("");
            mProgressBytesView.setVisibility(View.GONE);
        }
    }


    /**
     * Static and holding only a weak reference, so messages still queued do not keep a closed
     * dialog alive; they are dropped once it is collected.
     */
    private static class MyHandler extends Handler {

        //上一次间隔的进度
        int lastProgress = 0;
        //上一次间隔的字节数
        long lastProgressBytes = 0;
        WeakReference<DLMProgressDialog> mOuter;

        MyHandler(DLMProgressDialog dialog) {
            mOuter = new WeakReference<>(dialog);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DLMProgressDialog progressDialog = mOuter.get();
            if (progressDialog == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPLOAD_PROGRESS:
                    int value = msg.arg1;
                    progressDialog.mProgressBar.setProgress(value);
                    progressDialog.mProgressView.setText(progressDialog.mMessage + " " + value + " %");
                    break;
                case MSG_UPLOAD_PROGRESS_BYTES:
                    long[] bytes = (long[]) msg.obj;
                    long currBytes = bytes[0]; //当前字节进度
                    long totalBytes = bytes[1]; //总字节数
                    // Float ratio scaled to percent and truncated: 512000 of 1024000 bytes gives
                    // 0.5 * 100 = 50. A totalBytes of 0 makes the division Infinity or NaN, which
                    // the int cast turns into Integer.MAX_VALUE or 0.
                    int progress = (int) ((currBytes * 1.0f / totalBytes) * 100);
                    // Redraws only when the truncated percent changes, so many small chunks inside
                    // one percent cost no UI work.
                    if (lastProgress != progress) {
                        lastProgress = progress;
                        progressDialog.mProgressBar.setProgress(progress);
                        progressDialog.mProgressView.setText(progressDialog.mMessage + " " + progress + " %");
                    }
                    //显示字节进度
                    if (progressDialog.mProgressBytesView.getVisibility() == View.GONE) {
                        progressDialog.mProgressBytesView.setVisibility(View.VISIBLE);
                    }
                    // 字节数比上次小时重新计数
                    if (currBytes < lastProgressBytes) {
                        lastProgressBytes = 0;
                    }
                    //每增加超过100KB显示一次字节进度，减少UI更新频率
                    if (currBytes - lastProgressBytes > 102400) {
                        lastProgressBytes = currBytes;
                        String value2 = SizeFormatter.formatSize(currBytes) + "/" + SizeFormatter.formatSize(totalBytes);
                        progressDialog.mProgressBytesView.setText(value2);
                    }
                    break;
            }
        }
    }

}
