/*
 * Runs a subclass's doWork either on a shared background pool or on the caller, and hands whatever
 * it posts to an AsyncCallback. start() creates a Handler first, so postResult and postError queue
 * messages that dispatchMessage later unpacks on the starting thread. runSync() never creates that
 * handler, so the same posts call the callback directly on the current thread. stop() sets a flag
 * that turns later posts into no-ops and then calls the subclass's onCancel.
 */
package com.aliyun.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTaskBase {
    public interface AsyncCallback<Result> {
        public void onData(Result data, String extra);

        public void onError(int errorCode, String errorMsg, String extra);
    }

    /**
     * Shared by every instance; a cached pool creates threads on demand, so tasks started together
     * don't wait for one another.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Volatile because stop() and the post methods can run on different threads, and the worker
     * must see the write.
     */
    protected volatile boolean stopped = false;

    /**
     * Stays null until start(); whether it is null decides if posts go straight to the callback or
     * through the message queue.
     */
    private MessageHandler handler = null;
    private AsyncCallback callback = null;

    public static final int MSG_ERROR = 0;
    public static final int MSG_DATA = 1;

    public static final String EXTRA_DATA = "data_extra";

    private static class MessageHandler extends Handler {
        private AsyncTaskBase owner;

        public MessageHandler(AsyncTaskBase owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (owner != null) {
                owner.dispatchMessage(msg);
            }
        }
    }

    /**
     * Checks for a null callback in one place, so both delivery paths can call it without
     * checking.
     */
    private AsyncCallback forwardCallback = new AsyncCallback() {
        @Override
        public void onData(Object data, String extra) {
            if (callback != null) {
                callback.onData(data, extra);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String extra) {
            if (callback != null) {
                callback.onError(errorCode, errorMsg, extra);
            }
        }
    };
    public WeakReference<Context> contextRef;

    public AsyncTaskBase(Context context, AsyncCallback callback) {
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    public void runSync() {
        doWork();
    }

    /**
     * The handler is built before the job is submitted, so it exists before doWork can post. The
     * no-argument Handler constructor binds to the calling thread's Looper, so that thread must
     * have one.
     */
    public void start() {
        handler = new MessageHandler(this);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doWork();
            }
        });
    }

    /**
     * Runs on the handler's thread. The extra string comes from the Bundle and defaults to empty;
     * for errors the code comes from arg1 and the message from obj.
     */
    private void dispatchMessage(Message msg) {
        Bundle b = msg.getData();
        String extra = "";
        if (b != null) {
            extra = b.getString(EXTRA_DATA, "");
        }
        if (msg.what == MSG_DATA) {
            forwardCallback.onData(msg.obj, extra);
        } else if (msg.what == MSG_ERROR) {
            forwardCallback.onError(msg.arg1, (String)msg.obj, extra);
        }
    }

    public void stop() {
        stopped = true;
        onCancel();
    }

    public abstract void doWork();

    public abstract void onCancel();

    /**
     * Delivery is synchronous when no handler exists, as after runSync without an earlier start.
     * Otherwise the result is delivered later on the Looper thread.
     */
    public void postResult(Object data, String extra) {
        if (stopped) {
            return;
        }

        if (handler == null) {
            forwardCallback.onData(data, extra);
        } else {
            Message msg = handler.obtainMessage(MSG_DATA);
            msg.obj = data;
            Bundle b = new Bundle();
            b.putString(EXTRA_DATA, extra);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }

    public void postError(int errorCode, String errorMsg, String extra) {
        if (stopped) {
            return;
        }
        if (handler == null) {
            forwardCallback.onError(errorCode, errorMsg, extra);
        } else {
            Message msg = handler.obtainMessage(MSG_ERROR);
            msg.what = MSG_ERROR;
            msg.arg1 = errorCode;
            msg.obj = errorMsg;
            Bundle b = new Bundle();
            b.putString(EXTRA_DATA, extra);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }
}
