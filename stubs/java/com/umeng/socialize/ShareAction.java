/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java; setCallback, open and share from
 * widgets/BaseTitleActivity.java).
 * share() hands the content to the chosen platform's app with an ACTION_SEND intent (text: title,
 * description and link; a local image file is attached when the system allows it) started for a
 * result; UMShareAPI.onActivityResult then reports onResult / onCancel. A platform app that is not
 * installed gives onError. open() shows the display list as a share board (a dialog).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;
    private ShareBoardlistener mBoardListener;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mCallback = listener;
        return this;
    }

    /** Shows the share board; a pick goes to the board listener, or shares on that platform. */
    public void open() {
        final SHARE_MEDIA[] platforms = mDisplayList.clone();
        CharSequence[] names = new CharSequence[platforms.length];
        for (int i = 0; i < platforms.length; i++) names[i] = platforms[i].getShowWord();
        // In this stub the share board is a plain AlertDialog listing the platform names, unlike
        // Umeng's own share board, which shows each platform with its icon.
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SHARE_MEDIA platform = platforms[which];
                        if (mBoardListener != null) {
                            // The board listener gets an empty SnsPlatform here, whereas the Umeng
                            // share board passes one that describes the chosen platform.
                            mBoardListener.onclick(new SnsPlatform(), platform);
                        } else {
                            setPlatform(platform).share();
                        }
                    }
                })
                .show();
    }

    public void share() {
        SHARE_MEDIA platform = mPlatform;
        UMShareListener listener = mCallback;
        if (platform == null) {
            if (listener != null) listener.onError(null, new IllegalStateException("no platform set"));
            return;
        }
        if (listener != null) listener.onStart(platform);

        // This stub shares by sending an ACTION_SEND intent to the platform app's package, unlike
        // the Umeng SDK, which goes through each platform's own SDK. So the result arrives only as
        // the activity result that UMShareAPI.onActivityResult turns into onResult or onCancel.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setPackage(platform.getPackageName());
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, buildText());
        if (mWeb != null && mWeb.getTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        File file = mImage == null ? null : mImage.asFileImage();

        if (send.resolveActivity(mActivity.getPackageManager()) == null) {
            if (listener != null) {
                listener.onError(platform, new ActivityNotFoundException(
                        "no app for " + platform + " (" + platform.getPackageName() + ")"));
            }
            return;
        }
        UMShareAPI.get(mActivity).waitForResult(platform, listener);
        try {
            if (file != null && file.exists()) {
                Intent withImage = new Intent(send);
                withImage.setType("image/*");
                withImage.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                try {
                    mActivity.startActivityForResult(withImage, UMShareAPI.REQUEST_CODE);
                    return;
                } catch (RuntimeException fileUriRefused) {
                    // a file:// Uri may be refused (Android 7+); share the text alone
                }
            }
            mActivity.startActivityForResult(send, UMShareAPI.REQUEST_CODE);
        } catch (RuntimeException e) {
            UMShareAPI.get(mActivity).release();
            if (listener != null) listener.onError(platform, e);
        }
    }

    private String buildText() {
        StringBuilder sb = new StringBuilder();
        if (mWeb != null) {
            append(sb, mWeb.getTitle());
            append(sb, mWeb.getDescription());
        }
        append(sb, mText);
        if (mWeb != null) append(sb, mWeb.toUrl());
        if (mImage != null && mImage.toUrl() != null && mImage.asFileImage() == null && mWeb == null) {
            append(sb, mImage.toUrl());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (sb.length() > 0) sb.append('\n');
        sb.append(part);
    }
}
