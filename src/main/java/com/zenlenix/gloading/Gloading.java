/*
 * Swaps a status view in and out over a content view without touching the content view itself.
 * wrap puts the content into a new frame at its old place in the parent. The holder lazily adds
 * one full-size text view on top of the frame and reuses it across the loading, failed and empty
 * states. Showing success removes it again. A retry task and extra data can be attached to the
 * holder; the failed state reads the task, and the empty state reads the text.
 */
package com.zenlenix.gloading;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a loading, failed or empty state in place of a content view. wrap puts the view into a
 * frame; the holder then lays a status view over the content, or removes it again on success.
 */
public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    /**
     * One stateless shared instance; all state lives in the holders that wrap returns.
     */
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    /**
     * Moves the view into a new frame at its place in the parent (a view without a parent is only
     * wrapped), and returns the holder of that frame.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // The frame takes the view's index and layout params, so the parent lays it out
            // exactly where the view was.
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        } else if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        // Inside the frame, the content fills the whole frame, whatever its old size rules were.
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(wrapper);
    }

    public static class Holder {
        private final FrameLayout wrapper;
        private Runnable retryTask;
        private Object data;
        private TextView statusView;

        private Holder(FrameLayout wrapper) {
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            this.retryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        public void showEmpty(String emptyText) {
            GloadingExtra extra = new GloadingExtra();
            extra.emptyText = emptyText;
            withData(extra).showEmpty();
        }

        public void showLoadingStatus(int status) {
            if (status == STATUS_LOAD_SUCCESS) {
                // Success removes the status view and clears the field, so the next non-success
                // state creates a fresh one.
                if (statusView != null) {
                    wrapper.removeView(statusView);
                    statusView = null;
                }
                return;
            }
            if (statusView == null) {
                statusView = new TextView(wrapper.getContext());
                statusView.setGravity(Gravity.CENTER);
                // Being clickable, the status view takes every touch, so the content underneath
                // cannot be tapped while a state is shown.
                statusView.setClickable(true);
                wrapper.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Clears any retry listener left over from an earlier failed state, so loading and
            // empty states ignore clicks.
            statusView.setOnClickListener(null);
            if (status == STATUS_LOADING) {
                statusView.setText("加载中...");
            } else if (status == STATUS_LOAD_FAILED) {
                statusView.setText("加载失败，点击重试");
                // Only the failed state retries on a click.
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (retryTask != null) {
                            retryTask.run();
                        }
                    }
                });
            } else {
                // The data stays on the holder. After showEmpty("x"), a later showEmpty()
                // therefore still shows "x"; without GloadingExtra data, the fixed default text is
                // used.
                String text = data instanceof GloadingExtra ? ((GloadingExtra) data).emptyText : null;
                statusView.setText(text != null ? text : "暂无数据");
            }
        }
    }
}
