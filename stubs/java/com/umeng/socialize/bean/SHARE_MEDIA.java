/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * The share platforms the app names, with the Android package of each platform's app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SINA("新浪微博", "com.sina.weibo");

    private final String mShowWord;
    private final String mPackageName;

    SHARE_MEDIA(String showWord, String packageName) {
        mShowWord = showWord;
        mPackageName = packageName;
    }

    /** Name shown on the share board. */
    public String getShowWord() {
        return mShowWord;
    }

    /** Package of the platform's Android app. */
    public String getPackageName() {
        return mPackageName;
    }
}
