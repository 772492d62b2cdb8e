/*
 * Builds Umeng share panels that list the five platforms in NORMAL_LIST, either as a web link with
 * title, description and thumbnail, or as an image with text. Each panel's board-click callback
 * sends the chosen platform to onShareItemClick. That method checks the matching app is installed,
 * then sets the platform and shares; otherwise it shows a toast. These methods only build and
 * return the ShareAction; the caller opens it.
 */
package com.zenlenix.social;

import android.app.Activity;
import android.content.Context;

import com.zenlenix.utils.AppUtils;
import com.zenlenix.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.miroto.xlog.XLog;

import java.io.File;

public class ShareManager {

    /**
     * Display order on the panel; isInstall and onShareItemClick handle exactly these five
     * platforms.
     */
    public final static SHARE_MEDIA[] NORMAL_LIST = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA
            .WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};


    /**
     * Web-link share whose thumbnail is a drawable resource.
     */
    public static ShareAction openShare(final Activity activity, String url, int drawableId, String title,
            String description) {
        XLog.d("shareUrl:%s", url);
        return createShareAction(activity, new UMImage(activity.getApplicationContext(), drawableId), url, title,
                description,
                NORMAL_LIST);
    }

    /**
     * Web-link share whose thumbnail is loaded from an image URL.
     */
    public static ShareAction openShare(final Activity activity, String url, String imgUrl,
            String title,
            String description) {
        XLog.d("shareUrl:%s", url);
        return createShareAction(activity, new UMImage(activity.getApplicationContext(), imgUrl), url, title,
                description,
                NORMAL_LIST);
    }

    /**
     * Image-and-text share with no link, using a local picture file.
     */
    public static ShareAction openShare(final Activity activity, File pictureFile, String text) {
        return createShareAction(activity, new UMImage(activity, pictureFile), text, NORMAL_LIST);
    }

    private static ShareAction createShareAction(final Activity activity, UMImage thumb, String url,
            String title, String description, SHARE_MEDIA[] medias) {
        // The URL becomes the shared link, carrying the title, thumbnail and description.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);

        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(medias);
        shareAction.withMedia(web);
        // The callback captures the same shareAction, so the content configured here is what gets
        // shared for the chosen platform.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                // Uses the application context for the install checks.
                onShareItemClick(activity.getApplicationContext(), shareAction, shareMedia);
            }
        });
        return shareAction;
    }

    private static ShareAction createShareAction(final Activity activity, UMImage thumb,
            String description, SHARE_MEDIA[] medias) {
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(medias);
        // Text and image are attached directly instead of being wrapped in a web page.
        shareAction.withText(description);
        shareAction.withMedia(thumb);
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                onShareItemClick(activity.getApplicationContext(), shareAction, shareMedia);
            }
        });
        return shareAction;
    }

    /**
     * Each branch returns after handling; a platform outside the three groups does nothing.
     */
    public static void onShareItemClick(Context context, ShareAction shareAction,
            SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            XLog.d("click weixin or circle share");
            if (isInstall(context, share_media)) {
                shareAction.setPlatform(share_media);
                shareAction.share();
            } else {
                ToastUtils.showToast("请安装微信");
            }
            return;
        }
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            XLog.d("click qq or qzone share");
            if (isInstall(context, share_media)) {
                shareAction.setPlatform(share_media);
                shareAction.share();
            } else
                ToastUtils.showToast("请安装手机QQ");
            return;
        }
        if (share_media == SHARE_MEDIA.SINA) {
            XLog.d("click weibo share");
            if (isInstall(context, share_media)) {
                shareAction.setPlatform(share_media);
                shareAction.share();
            } else
                ToastUtils.showToast("请安装微博");
        }
    }

    /**
     * Maps a platform to its app-install check; any other platform counts as not installed.
     */
    private static boolean isInstall(Context context, SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return AppUtils.isWeiXinInstalled(context);
        }
        if ((share_media == SHARE_MEDIA.QQ) || share_media == SHARE_MEDIA.QZONE) {
            return AppUtils.isQQInstalled(context);
        }
        if (share_media == SHARE_MEDIA.SINA) {
            return AppUtils.isWeiBoInstalled(context);
        }
        return false;
    }


}
