/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * UMShareAPI.get(ctx) is the process-wide share state: it keeps the share now waiting for its
 * platform app to return, turns onActivityResult(...) into the listener's onResult / onCancel,
 * and release() forgets it (no more callbacks).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Request code of the platform activities started by ShareAction.share(). */
    public static final int REQUEST_CODE = 0x5348;

    private static UMShareAPI sInstance;

    private SHARE_MEDIA mPendingPlatform;
    private UMShareListener mPendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        SHARE_MEDIA platform;
        UMShareListener listener;
        synchronized (this) {
            platform = mPendingPlatform;
            listener = mPendingListener;
            mPendingPlatform = null;
            mPendingListener = null;
        }
        if (listener == null) return;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }

    public synchronized void release() {
        mPendingPlatform = null;
        mPendingListener = null;
    }

    synchronized void waitForResult(SHARE_MEDIA platform, UMShareListener listener) {
        mPendingPlatform = platform;
        mPendingListener = listener;
    }
}
