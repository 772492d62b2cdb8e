/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * An image to share: a drawable resource, an image URL or a local file. Only the URL and the
 * file are used by the share (ShareAction); a drawable resource is not sent.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final String mUrl;
    private final File mFile;

    public UMImage(Context context, int resId) {
        mUrl = null;
        mFile = null;
    }

    public UMImage(Context context, String url) {
        mUrl = url;
        mFile = null;
    }

    public UMImage(Context context, File file) {
        mUrl = null;
        mFile = file;
    }

    /** The image's URL, or null. */
    public String toUrl() {
        return mUrl;
    }

    /** The local image file, or null. */
    public File asFileImage() {
        return mFile;
    }
}
