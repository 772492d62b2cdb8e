package com.alnerio.tvbox.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures of the older screens from the web into image views.
 */
public class ImageLoaderUtil {

    /** Loads the picture at url into iv, filling the view. */
    public static void loadWebImageFull(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).into(iv);
    }
}
