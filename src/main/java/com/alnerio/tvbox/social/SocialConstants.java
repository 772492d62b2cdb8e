/*
 * Public string constants for third-party app ids, an app secret and app keys, plus a share
 * descriptor string.
 */
package com.alnerio.tvbox.social;

public class SocialConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";

    public static final String DESCRIPTOR = "com.alnerio.tvbox.share";
}
