/*
 * Static helpers that turn stored relative paths into full media URLs, optionally adding
 * image-resize or video-snapshot processing parameters. logout clears the stored token, login data
 * and user records, and forceLogin logs out, broadcasts an exit event and opens the login screen
 * at most once every five seconds. isNewerThanMinVersion compares a dotted version string against
 * a fixed current version.
 */
package com.alnerio.tvbox.util;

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
import com.miroto.xlog.Logger;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    public static String resolveUrl(String url) {
        // Null and empty input come back unchanged. Any value starting with "http" is returned as
        // is; any other value is treated as a path and appended to the media host base, so
        // "a/b.jpg" becomes the base followed by "a/b.jpg".
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return url;
        }
        return "http://media.example/" + url;
    }

    /**
     * Returns the same result as resolveUrl for every input.
     */
    public static String resolveUrlLenient(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return url;
        }
        return "http://media.example/" + url;
    }

    public static String resolveImageUrl(String url, int w) {
        String in = resolveUrl(url);
        if (TextUtils.isEmpty(in)) {
            return in;
        }

        // A URL that already carries image processing is returned unchanged, so the resize is not
        // added twice; otherwise w=300 appends "?x-oss-process=image/resize,l_300".
        if (in.contains("x-oss-process=image")) {
            return in;
        }
        return in + "?x-oss-process=image/resize,l_" + w;

    }


    public static String resolveStrictUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://media.example/" + url;
    }

    public static String resolveVideoSnapshotUrl(String url){
        String resolveUrl = resolveStrictUrl(url);
        if (TextUtils.isEmpty(resolveUrl)) {
            return resolveUrl;
        }
        // Appends fixed snapshot parameters to every non-empty URL.
        return resolveUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,h_404,m_fast";
    }

    public static void logout() {
        // Clears the in-memory token, the stored login JSON and the user and baby records; it
        // neither posts events nor navigates.
        BaseApplication.instance.setToken("");
        SharedPreferencesUtil.put(MyApplication.instance.getContext(), "key_login_json", "");
        UserDbModel.clearUser();
        BabyDbModel.clear();
    }


    /**
     * 给定版本号是否高于当前版本 2.0.5
     * @param minVersion 要比较的版本号
     * @return true 则给定版本更高
     */
    public static boolean isNewerThanMinVersion(String minVersion) {
        try {
            String versionName="2.0.5";
            String[] current=versionName.split("\\.");
            String[] given=minVersion.split("\\.");
            for (int i=0;i<given.length;i++){
                int num2=Integer.valueOf(given[i]);
                int num1=i<current.length?Integer.valueOf(current[i]):0;
                if (num1>num2)return false;
                else if (num1 < num2) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(e.getMessage());
        }
        return false;
    }

    public static void forceLogin(Context context) {
        if (context==null){
            Logger.i("context is null");
            return;
        }
        // 5 秒内不重复跳转登录
        long interval = 5000L;
        // Calls within 5000 ms of the last accepted call are dropped. lastLoginTime starts at 0,
        // so the first call always passes.
        if (System.currentTimeMillis() - lastLoginTime < interval) {
            Logger.e("login is started");
            return;
        }
        lastLoginTime = System.currentTimeMillis();

        // The local session is cleared before the exit event is posted. The login activity then
        // starts with "launch" set to true, and any delivered result is only logged.
        logout();
        EventBus.getDefault().post(new AppExitEvent());
        Logger.e("go to login");
        ActivityUtil.INSTANCE.with(context).toActivity(LoginActivity.class).withBoolean("launch", true).startResult().filter(new ResultFilter()).subscribe(new ResultObserver() {
            @Override
            public void onNext(ActivityResultInfo o) {
                onLoginResult(o);
            }

            public void onLoginResult(ActivityResultInfo info) {
                Logger.e("LoginSuccess");
            }
        });
    }
    /**
     * Static, so the five-second window is shared by every caller in the process.
     */
    private static long lastLoginTime = 0;
}
