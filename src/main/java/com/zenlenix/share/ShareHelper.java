package com.zenlenix.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Builds Umeng share actions for a file or a link; the caller adds the callback and opens the
 * share board (open) or shares to one platform (setPlatform, share).
 */
public class ShareHelper {

    private ShareHelper() {
    }

    /** A picture file; type is the text shared with it. */
    public static ShareAction shareFile(Activity activity, File file, String type) {
        ShareAction action = new ShareAction(activity).withMedia(new UMImage(activity, file));
        if (!TextUtils.isEmpty(type)) {
            action.withText(type);
        }
        return action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static ShareAction shareLinkWithThumbRes(Activity activity, String title, int thumbResId, String desc, String url) {
        return shareLink(activity, title, new UMImage(activity, thumbResId), desc, url);
    }

    public static ShareAction shareLinkWithThumbUrl(Activity activity, String title, String thumbUrl, String desc, String url) {
        return shareLink(activity, title, new UMImage(activity, thumbUrl), desc, url);
    }

    private static ShareAction shareLink(Activity activity, String title, UMImage thumb, String desc, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(desc);
        return new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
