/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * Progress of one share.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
