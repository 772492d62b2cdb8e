/*
 * Stand-in for the Gloading library (loading / empty / failure status views over a wrapped view),
 * which the app carries renamed into com.zenlenix.gloading and which is not in the tree. Written
 * from the calls in zenlenix widgets (BaseTitleActivity, widgets/fragment/BaseFragment): wrap a
 * view, set a retry action, switch status. No status view is drawn; the holder only keeps the
 * current status and runs the retry action when asked.
 */
package com.zenlenix.gloading;

import android.view.View;

public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY = 4;

    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    public GloadingHolder wrap(View view) {
        return new GloadingHolder(view);
    }

    public static class GloadingHolder {
        private final View wrapped;
        private Runnable retryTask;
        private int status = STATUS_CONTENT;
        private EmptyStatusInfo statusInfo;

        GloadingHolder(View wrapped) {
            this.wrapped = wrapped;
        }

        public GloadingHolder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public void retry() {
            if (retryTask != null) {
                retryTask.run();
            }
        }

        public void showLoading() {
            status = STATUS_LOADING;
        }

        public void showContent() {
            status = STATUS_CONTENT;
        }

        public void showLoadFail() {
            status = STATUS_LOAD_FAILED;
        }

        public void showEmpty() {
            showStatus(new EmptyStatusInfo());
        }

        public void showEmpty(String message) {
            EmptyStatusInfo info = new EmptyStatusInfo();
            info.message = message;
            showStatus(info);
        }

        public void showEmpty(EmptyStatusInfo info) {
            showStatus(info);
        }

        public void showStatus(EmptyStatusInfo info) {
            status = STATUS_EMPTY;
            statusInfo = info;
        }

        public int getStatus() {
            return status;
        }

        public View getWrapped() {
            return wrapped;
        }
    }
}
