/*
 * Turns share lifecycle events into UI feedback. When sharing starts, it shows a progress dialog
 * with a platform-specific message. On success, failure or cancel, it shows a toast and dismisses
 * that dialog. Both constructors capture the context and fragment manager used to build and show
 * the dialog.
 */
package com.zenlenix.social;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.zenlenix.dialog.SimpleProgressDialog;
import com.zenlenix.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miroto.xlog.XLog;

public class ShareSimpleListener implements UMShareListener {

    private Context mContext;
    private FragmentManager mFragmentManager;
    private SimpleProgressDialog mProgressDialog = null;

    public ShareSimpleListener(Fragment fragment) {
        mContext = fragment.getContext();
        mFragmentManager = fragment.getFragmentManager();
    }

    public ShareSimpleListener(AppCompatActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

        XLog.d("shareMedia:" + shareMedia);
        // Platforms outside the listed cases get an empty message.
        String temp = "";
        switch (shareMedia) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                temp = "正在跳转到微信...";
                break;
            case QQ:
            case QZONE:
                temp = "正在跳转到QQ...";
                break;
            case SINA:
                temp = "正在跳转到微博...";
                break;
            default:
                break;
        }
        // Stored so that the result, error and cancel callbacks can dismiss it.
        mProgressDialog = SimpleProgressDialog.with(mContext).setMessage(temp).build().show(mFragmentManager);
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        XLog.d("shareMedia:" + shareMedia);
        ToastUtils.showToast("分享成功");
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        XLog.e("shareMedia:" + shareMedia);
        ToastUtils.showToast("分享失败");
        throwable.printStackTrace();
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ToastUtils.showToast("分享取消");
        XLog.d("shareMedia:" + shareMedia);
        dismissDialog();
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
            // Cleared so a later callback or release() finds nothing to dismiss.
            mProgressDialog = null;
        }
    }

    /**
     * Dismisses the dialog and clears the context only when a dialog is still showing; otherwise
     * it does nothing.
     */
    public void release() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            mContext = null;
        }
    }
}
