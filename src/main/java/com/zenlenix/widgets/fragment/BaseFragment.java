/*
 * Gives fragments a shared base that forwards loading-state calls to a Gloading holder and
 * progress and dialog calls to the host activity. The loading holder stays null until a subclass
 * calls initLoading with its view, so every show method before that returns without effect. The
 * holder's retry action calls onReload. When the fragment is attached to a BaseTitleActivity,
 * progress and dialog requests go to that activity. Otherwise the fragment creates and manages its
 * own ProgressDialog.
 */
package com.zenlenix.widgets.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenlenix.dialog.ProgressDialog;
import com.zenlenix.gloading.EmptyStatusInfo;
import com.zenlenix.gloading.Gloading;
import com.zenlenix.base.BaseView;
import com.zenlenix.widgets.BaseTitleActivity;
import com.zenlenix.widgets.LoadingStateView;

public abstract class BaseFragment extends Fragment implements BaseView, LoadingStateView {

  /**
   * Set in onAttach only when the context is a BaseTitleActivity and cleared in onDetach, so it is
   * null outside that window and for any other host.
   */
  private BaseTitleActivity titleActivity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof BaseTitleActivity) {
      titleActivity = (BaseTitleActivity) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    titleActivity = null;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected int getLayoutResId() {
    return 0;
  }

  /**
   * Builds a fresh EmptyStatusInfo with only the message set and shows it through the loading
   * holder.
   */
  protected void showErrorMessage(String message) {
    if (loadingHelper == null) {
      return;
    }
    EmptyStatusInfo statusInfo = new EmptyStatusInfo();
    statusInfo.message = message;
    loadingHelper.showStatus(statusInfo);
  }

  /**
   * Null until initLoading runs; the null checks in the status methods rely on this.
   */
  private Gloading.GloadingHolder loadingHelper;

  protected void initLoading(View view) {
    // Wraps the given view with the default Gloading instance; the retry runnable routes a user
    // retry to onReload, which subclasses override.
    loadingHelper = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
      @Override
      public void run() {
        onReload();
      }

    });
  }

  protected void onContentReady() {

  }

  public boolean isLoadingEnabled() {
    return false;
  }

  @Override
  public void showLoading() {
    if (loadingHelper == null) {
      return;
    }
    loadingHelper.showLoading();
  }

  @Override
  public void dismissLoading() {
    // Hiding the loading state means showing content, so this shares showContent's null guard.
    showContent();
  }

  @Override
  public void showEmpty() {
    if (loadingHelper == null) {
      return;
    }
    loadingHelper.showEmpty();
  }


  @Override
  public void showEmpty(String message) {
    if (loadingHelper == null) {
      return;
    }
    loadingHelper.showEmpty(message);
  }

  @Override
  public void showEmpty(int errorResId) {

  }

  @Override
  public void showContent() {
    if (loadingHelper == null) {
      return;
    }
    loadingHelper.showContent();
  }

  @Override
  public void showLoadFail() {
    if (loadingHelper == null) {
      return;
    }
    loadingHelper.showLoadFail();
  }


  @Override
  public void onReload() {
  }

  @Override
  public void showMessage(String message) {
  }


  @Override
  public void showToast(String message) {
  }


  protected void showLoadingDialog() {
    showProgressDialog("加载中...");
  }

  protected void showProgressDialog(String message) {
    showProgress(message, true);
  }

  protected void showProgress(String message, boolean canCancel) {
    showProgressInternal(message, canCancel, null);
  }

  protected void showProgressWithCancel(String message, DialogInterface.OnCancelListener listener) {
    showProgressInternal(message, true, listener);
  }

  private ProgressDialog progressDialog;

  private void showProgressInternal(String message, boolean canCancel, DialogInterface.OnCancelListener listener) {
    // A BaseTitleActivity host takes precedence, and the fragment's own dialog is then never
    // created or touched.
    if (titleActivity != null) {
      titleActivity.showProgressDialog(message, canCancel, listener);
      return;
    }
    // The dialog is built once, so canCancel and the listener from later calls are ignored; only
    // the message is refreshed below.
    if (progressDialog == null) {
      progressDialog = ProgressDialog.builder(getContext())
          .withMessage(message)
          .withCancelable(canCancel)
          .withOnCancelListener(listener)
          .createDialog();
    }
    // The message is always updated; an already-added dialog is not shown twice.
    progressDialog.setMessage(message);
    if (!progressDialog.isAdded()) {
      progressDialog.showInFragment(this);
    }
  }

  protected void dismissProgressDialog() {
    if (titleActivity != null) {
      titleActivity.dismissProgressDialog();
      return;
    }
    // Dismisses without clearing the field, so the same dialog instance is reused by the next
    // showProgressInternal call.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  public void showDialog(String title, String content, View.OnClickListener sureListener) {
    showDialogWithButtons(title, content, sureListener, null, null);
  }

  public void showDialogWithButtons(String title, String content, View.OnClickListener sureListener, String cancelText, View.OnClickListener cancelListener) {
    // With no BaseTitleActivity host, the dialog request is dropped silently.
    if (titleActivity != null) {
      titleActivity.showDialog(title, content, sureListener, cancelText, cancelListener);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the field after dismissing so that a destroyed fragment does not hold onto the
    // dialog.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
}
