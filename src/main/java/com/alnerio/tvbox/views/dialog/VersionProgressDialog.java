/*
 * Shows a progress dialog for a transfer that can be fed either a plain percentage or a done/total
 * byte pair. Each setProgress call posts a message to a handler that setData creates. That handler
 * updates the bar, a percent line prefixed with the current message, and a byte-count line.
 * Progress must therefore not be posted before setData runs. The handler holds the dialog only
 * weakly and ignores messages once the dialog is gone. The confirm button goes through cancel(),
 * which clears the handler's throttle counters and the views before closing, and then reports 0.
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

import com.zenlenix.dialog.DLMDialog;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.util.DensityUtil;
import com.zenlenix.util.SizeFormatter;
import com.alnerio.tvbox.R;
import com.miroto.xlog.XLog;

import java.lang.ref.WeakReference;

/**
 * 版本更新的对话框内容
 *
 */
public class VersionProgressDialog extends DLMDialog<Integer, VersionProgressDialog> {

    private ProgressBar mProgressBar;
    private TextView mProgressView;
    private TextView mProgressBytesView;
    private String mMessage;
    private MyHandler mHandler;
    /**
     * The message codes select the payload: arg1 carries a percentage, while obj carries a long
     * array of bytes done and bytes total.
     */
    private static final int MSG_UPLOAD_PROGRESS = 0;
    private static final int MSG_UPLOAD_PROGRESS_BYTES = 1;

    public static VersionProgressDialog.Builder with(Context context) {
        return new VersionProgressDialog.Builder(context);
    }

    @Override
    protected void bindViews(@NonNull View view) {
        XLog.d();
        mProgressBar = (ProgressBar) view.findViewById(R.id.uploading_bar);
        mProgressView = (TextView) view.findViewById(R.id.tv_uploading_progress);
        // With a max of 100, the bar takes percentages directly.
        mProgressBar.setMax(100);
        mProgressView.setText("等待任务开始...");
        mProgressBytesView = (TextView) view.findViewById(R.id.tv_uploading_bytes);
        // This line stays hidden until the first byte-count update makes it visible.
        mProgressBytesView.setVisibility(View.GONE);
        Button confirmBtn = (Button)view.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(v -> {
            cancel();
            onResult(0);
        });
    }

    @Override
    protected void setData(DialogParams params) {
        // mHandler is assigned only here, so setProgress depends on setData having run first. The
        // handler is bound to the looper of the thread that runs this method.
        mHandler = new MyHandler(this);
    }

    public void setMessage(String message){
        mMessage = message;
        // The null check lets a message be stored before the views are bound. The stored text is
        // still used later as the prefix of every progress line.
        if(mProgressView != null)
            mProgressView.setText(message);
    }

    public void setProgress(int value){
        Message message = Message.obtain();
        message.arg1 = value;
        message.what = MSG_UPLOAD_PROGRESS;
        mHandler.sendMessage(message);
    }

    /**
     * Both counts travel as a long array in the message object, so sizes past 2 GB stay whole.
     */
    public void setProgress(long value, long total){
        Message message = Message.obtain();
        message.obj = new long[]{value, total};
        message.what = MSG_UPLOAD_PROGRESS_BYTES;
        mHandler.sendMessage(message);
    }

    public void cancel(){
        // Resetting first means the throttle counters start from zero if this dialog instance is
        // shown again.
        reset();
        if(getDialog() != null)
            getDialog().cancel();
    }

    public void reset(){
        // Before setData has run there is no handler, and nothing has been displayed that would
        // need clearing.
        if(mHandler == null)
            return;
        mHandler.lastProgress = 0;
        mHandler.lastProgressBytes = 0;
        if(mProgressBar != null)
            mProgressBar.setProgress(0);
        if(mProgressView != null)
            mProgressView.setText("");
        if(mProgressBytesView != null){
            mProgressBytesView.setText("");
            mProgressBytesView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_version_progress;
    }


    public static  class Builder extends DLMDialog.Builder<VersionProgressDialog.Builder,VersionProgressDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }


        @Override
        public VersionProgressDialog build() {
            // Marked not cancelable, which leaves the confirm button's cancel() as the closing
            // path shown here.
            setCancelable(false);
            VersionProgressDialog m_dialog = new VersionProgressDialog() ;
            // The width is half the screen width, e.g. a 1280 px screen gives 640 px.
            setLayout((int) (DensityUtil.getScreenWidth(getContext()) * 0.5F), ViewGroup.LayoutParams.WRAP_CONTENT);
            m_dialog.setArguments(getBundle());
            return m_dialog;
        }
    }

    /**
     * The class is static and keeps only a weak reference, so queued messages do not keep a closed
     * dialog reachable.
     */
    private static class MyHandler extends Handler{
        int lastProgress = 0;
        long lastProgressBytes = 0;

        WeakReference<VersionProgressDialog> mOuter;

        MyHandler(VersionProgressDialog outer){
            mOuter = new WeakReference<>(outer);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VersionProgressDialog outer = mOuter.get();
            if(outer == null)
                return;
            switch (msg.what){
                case MSG_UPLOAD_PROGRESS:
                    int progress = msg.arg1;
                    outer.mProgressBar.setProgress(progress);
                    outer.mProgressView.setText(outer.mMessage + " " + progress + " %");
                    break;
                case MSG_UPLOAD_PROGRESS_BYTES:
                    long[] counts = (long[]) msg.obj;
                    long bytes = counts[0];
                    long total = counts[1];
                    // Float division keeps the fraction before scaling. For example, 52,428,800 of
                    // 104,857,600 bytes gives 0.5 × 100 = 50.
                    int p = (int) ((float) bytes / total * 100);
                    // The bar and the percent text are touched only when the whole percent
                    // changes, so many small chunks do not cause repeated identical redraws.
                    if(lastProgress != p){
                        lastProgress = p;
                        outer.mProgressBar.setProgress(p);
                        outer.mProgressView.setText(outer.mMessage + " " + p + " %");
                    }
                    if(outer.mProgressBytesView.getVisibility() == View.GONE)
                        outer.mProgressBytesView.setVisibility(View.VISIBLE);
                    // A count lower than the last one shown is treated as a restarted transfer, so
                    // the throttle starts again from zero.
                    if(bytes < lastProgressBytes)
                        lastProgressBytes = 0;
                    // The size text refreshes only after more than 100 KiB (102,400 bytes) beyond
                    // the last shown count. For example, going from 200,000 to 300,000 bytes is a
                    // gap of 100,000, so the text keeps waiting.
                    if(bytes - lastProgressBytes > 100 * 1024){
                        lastProgressBytes = bytes;
                        outer.mProgressBytesView.setText(SizeFormatter.formatSize(bytes) + "/" + SizeFormatter.formatSize(total));
                    }
                    break;
            }
        }
    }
}
