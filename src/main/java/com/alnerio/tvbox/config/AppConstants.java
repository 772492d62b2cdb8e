/*
 * Holds the fixed strings used for sharing: a content authority plus the URL, title, text and
 * image to share.
 */
package com.alnerio.tvbox.config;

/**
 * App常量设置。
 */
public class AppConstants {

    public static final String SHARE_AUTHORITY = "com.alnerio.tvbox.share";
    public static final String SHARE_URL = "";
    public static final String SHARE_TITLE = "";
    public static final String SHARE_CONTENT = "";
    public static final String SHARE_IMAGE = "";
}
