/*
 * Turns relative media paths into absolute URLs on fixed hosts, optionally appending image-resize
 * or video-snapshot query parameters, and checks a remote version string against a hardcoded local
 * one. It also clears the session on logout and opens the login screen. toLogin calls logout,
 * posts an exit event and then starts the login activity; the static startLoginTime it shares
 * across calls drops repeat requests made within five seconds.
 */
package com.alnerio.tvbox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.model.BabyDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.event.AppExitEvent;
import com.zenlenix.util.SharedPreferencesUtil;
import com.alnerio.tvbox.MyApplication;
import com.alnerio.tvbox.login.LoginActivity;
import com.miroto.activity.lib.ActivityUtil;
import com.miroto.activity.lib.result.ActivityResultInfo;
import com.miroto.activity.lib.result.ResultFilter;
import com.miroto.activity.lib.result.ResultObserver;
import com.miroto.xlog.XLog;

import org.greenrobot.eventbus.EventBus;

public class QieCommonUtils {
    private static long startLoginTime;

    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://image-bucket.example/" + url;
        }
        return url;
    }

    public static String getAudioUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://media-host.example/" + url;
        }
        return url;
    }

    public static String getResizeImageUrl(String url, int width) {
        String imgUrl = QieCommonUtils.getImageUrl(url);
        if (TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        // A URL that already carries image processing parameters is returned as is, so they are
        // not appended twice.
        if (imgUrl.contains("x-oss-process=image")) {
            return imgUrl;
        }
        // With width 300 this appends "?x-oss-process=image/resize,l_300".
        imgUrl += "?x-oss-process=image/resize,l_" + width;
        return imgUrl;
    }

    public static String getVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Unlike the image and audio helpers, this requires "://", so a path such as
        // "httpclip.mp4" still gets the host prefix.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://media-host.example/" + url;
        }
        return url;
    }

    public static String getVideoPreview(String url) {
        url = QieCommonUtils.getVideoUrl(url);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url += "?x-oss-process=video/snapshot,t_1000,f_jpg,h_404,m_fast";
        return url;
    }

    public static void logout() {
        // Clears the token, the stored login JSON and the user and baby database rows.
        BaseApplication.Companion.setUserToken("");
        SharedPreferencesUtil.put(MyApplication.Companion.get(), "key_login_json", "");
        UserDbModel.clearUser();
        BabyDbModel.clear();
    }

    public static boolean isNeedVersionUpdate(String version) {
        // A null or non-numeric version throws into the catch and gives false. Parts beyond the
        // local ones are compared against 0.
        try {
            // Example: "2.1" matches 2 against 2, then finds 1 above 0 and returns true. "2.0.4"
            // matches every part, and "2.0" runs out of parts, so both fall through to false.
            String[] localArr = "2.0.4".split("\\.");
            String[] versionArr = version.split("\\.");
            for (int i = 0; i < versionArr.length; i++) {
                int nVersion = Integer.valueOf(versionArr[i]);
                int nLocal = i < localArr.length ? Integer.valueOf(localArr[i]) : 0;
                if (nLocal > nVersion) {
                    return false;
                } else if (nLocal < nVersion) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(e.getMessage());
        }
        return false;
    }

    public static void toLogin(Context context) {
        if (context == null) {
            XLog.e("context is null");
            return;
        }
        // startLoginTime starts at 0, so the first call always gets past this check.
        long duration = System.currentTimeMillis() - startLoginTime;
        if (duration < 5000) {
            XLog.d("login is started");
            return;
        }
        // The timestamp is set before any further work, so calls made while this login is starting
        // are dropped.
        startLoginTime = System.currentTimeMillis();
        QieCommonUtils.logout();
        // Posted after the user data is cleared, so listeners see the logged-out state.
        EventBus.getDefault().post(new AppExitEvent());
        XLog.d("go to login");
        ActivityUtil.INSTANCE.with(context).toActivity(LoginActivity.class)
                .withBoolean("launch", true)
                .startResult()
                .filter(new ResultFilter())
                .subscribe(new ResultObserver() {
                    public void onNext(ActivityResultInfo value) {
                        XLog.d("LoginSuccess");
                    }
                });
    }
}
