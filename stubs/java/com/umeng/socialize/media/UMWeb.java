/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * A web link to share, with title and description; the thumbnail is taken and not sent (the
 * share carries text only).
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
