package com.zenlenix.share;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenlenix.util.ToastUtils;

/**
 * Default share listener of a screen: a toast on success, failure and cancel.
 */
public class ShareCallback implements UMShareListener {

    private final Activity activity;

    public ShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /** Nothing is shown while a share starts, so there is nothing to close. */
    public void dismissDialog() {
    }

    /** Called when the screen goes away. */
    public void dismissAndRelease() {
        dismissDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "分享已取消");
    }
}
