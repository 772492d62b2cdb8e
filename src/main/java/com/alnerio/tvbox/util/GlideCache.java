/*
 * Configures Glide to decode images as RGB_565 by default, which uses 2 bytes per pixel instead of
 * the 4 of ARGB_8888 when an image has no transparency. It also puts Glide's disk cache in a
 * GlideCache folder under ProjectConfig.DIR_IMG. registerComponents adds nothing.
 */
package com.alnerio.tvbox.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.alnerio.tvbox.config.ProjectConfig;

public class GlideCache implements GlideModule {
    @Override public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        String downloadDirectoryPath = ProjectConfig.DIR_IMG+"GlideCache";
        // The limit is in bytes, here 10^8, which is 100 decimal megabytes.
        int cacheSize100MegaBytes = 100000000;
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, cacheSize100MegaBytes));
    }

    @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
