/*
 * Base fragment that routes page states (loading, empty, content, failed) through a Gloading
 * holder and routes progress and message dialogs to the host activity when it is a
 * BaseTitleActivity. wrapView must run before the state methods, since each one returns early
 * while the holder is null. The holder's retry action calls onReload, which subclasses override.
 * Without a BaseTitleActivity host, progress dialogs fall back to a SimpleProgressDialog owned by
 * this fragment, which onDestroy dismisses and releases.
 */
package com.zenlenix.widgets.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenlenix.dialog.SimpleProgressDialog;
import com.zenlenix.gloading.Gloading;
import com.zenlenix.gloading.GloadingExtra;
import com.zenlenix.mvp.IBaseView;
import com.zenlenix.widgets.BaseTitleActivity;
import com.zenlenix.widgets.LoadingStateView;

public abstract class BaseFragment extends Fragment implements IBaseView, LoadingStateView {

    /**
     * Set only when the attached context is a BaseTitleActivity, and cleared on detach, so dialog
     * calls stop delegating once the fragment is detached.
     */
    private BaseTitleActivity mActivity;
    private SimpleProgressDialog mProgressDialog;
    private Gloading.Holder mHolder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseTitleActivity) {
            this.mActivity = (BaseTitleActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the holder that every show* state method needs; until this runs, those calls do
     * nothing.
     */
    protected void wrapView(View view) {
        mHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
            @Override
            public void run() {
                onReload();
            }
        });
    }

    protected void setEmptyText(String emptyText) {
        if (mHolder == null) {
            return;
        }
        GloadingExtra extra = new GloadingExtra();
        extra.emptyText = emptyText;
        // Passes the empty text to the holder as extra data; returns early if wrapView has not run
        // yet.
        mHolder.withData(extra);
    }

    @Override
    public void showLoading() {
        if (mHolder == null) {
            return;
        }
        mHolder.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Ending the loading state means switching to the content state.
        showContent();
    }

    @Override
    public void showEmpty() {
        if (mHolder == null) {
            return;
        }
        mHolder.showEmpty();
    }

    @Override
    public void showEmpty(String emptyText) {
        if (mHolder == null) {
            return;
        }
        mHolder.showEmpty(emptyText);
    }

    @Override
    public void showEmpty(int emptyRes) {
    }

    @Override
    public void showContent() {
        if (mHolder == null) {
            return;
        }
        mHolder.showLoadSuccess();
    }

    @Override
    public void showLoadFail() {
        if (mHolder == null) {
            return;
        }
        mHolder.showLoadFailed();
    }

    @Override
    public void showError(String errMsg) {
    }

    @Override
    public void showFailure(String failMsg) {
    }

    @Override
    public void onReload() {
    }

    protected void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    protected void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, null);
    }

    protected void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(message, true, cancelListener);
    }

    private void showProgressDialog(String message, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        // Prefer the host activity's dialog; fall back to one owned by this fragment
        if (mActivity != null) {
            mActivity.showProgressDialog(message, cancelable, cancelListener);
            return;
        }
        // Built only on the first call, from that call's message, cancelable flag and listener.
        // Later calls only change the message, so a different flag or listener passed later has no
        // effect.
        if (mProgressDialog == null) {
            mProgressDialog = SimpleProgressDialog.with(getContext())
                    .setMessage(message).setCancelable(cancelable).setOnCancelListener(cancelListener)
                    .build();
        }
        // If the dialog is already showing, only its text is updated, so it is not added a second
        // time.
        if (mProgressDialog.isAdded()) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog.show(this);
        }
    }

    public void dismissProgressDialog() {
        if (mActivity != null) {
            mActivity.dismissProgressDialog();
            return;
        }
        // Only a fragment-owned dialog built by an earlier show call can be dismissed here.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void showDialog(String title, String msg, View.OnClickListener clickListener) {
        showDialog(title, msg, clickListener, null, null);
    }

    public void showDialog(String title, String msg, View.OnClickListener clickListener,
                           String cancelText, View.OnClickListener cancelListener) {
        // Without a BaseTitleActivity host, no dialog is shown.
        if (mActivity != null) {
            mActivity.showDialog(title, msg, clickListener, cancelText, cancelListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the fragment-owned dialog and drops the reference, so a destroyed fragment
        // holds no dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void getData() {
    }

    protected int getContentResourceId() {
        return 0;
    }

    /**
     * By default returns false, reporting the back press as not handled.
     */
    public boolean onBackPressed() {
        return false;
    }
}
