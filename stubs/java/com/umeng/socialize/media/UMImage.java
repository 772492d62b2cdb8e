/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * An image to share: a drawable resource, an image URL or a local file.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final int mResId;
    private final String mUrl;
    private final File mFile;

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, File file) {
        this(0, null, file);
    }

    private UMImage(int resId, String url, File file) {
        mResId = resId;
        mUrl = url;
        mFile = file;
    }

    public int getResId() {
        return mResId;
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
