/*
 * Builds Retrofit proxies for the user and home endpoint groups and runs three asynchronous
 * requests whose results go back to a BaseNetActivity or BaseFragment under fixed string keys.
 * Each public method calls getStartApi or getHomeApi, which call build for a fresh OkHttp client
 * and Retrofit instance. That client's interceptor stamps each request with app, device, signing,
 * paging and token headers. The callbacks then call onSuc, onFail or onBungle on the receiver and
 * adjust the activity's HUD or pending-request state.
 */
package com.alnerio.tvbox.ui.attendclass.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseFragment;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.ResultCallback;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.api.StartApi;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.brivabex.pbengineertool.utils.DeviceUtil;
import com.brivabex.pbengineertool.utils.MD5Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestUtil {

    /**
     * Read from the app's string resources when the instance is created, so
     * JTApplication.getInstance() must already return the application.
     */
    private String url = JTApplication.getInstance().getString(R.string.online_head_url);

    /**
     * 获取User相关的api
     *
     * @param actionName 动作
     * @param isNeedUser 是否需要用户
     */
    private StartApi getStartApi(String actionName, boolean isNeedUser) {
        // The service path picks the user endpoint group and also goes into the sign; page is
        // fixed at 1, so the page header is always "1".
        return build(StartApi.class, "/http/baby/user", actionName, isNeedUser, 1);
    }

    /**
     * 获取Home相关的api
     *
     * @param actionName 动作
     * @param isNeedUser 是否需要用户
     */
    private StartApi getHomeApi(String actionName, boolean isNeedUser) {
        return build(StartApi.class, "/http/baby/home", actionName, isNeedUser, 1);
    }

    /**
     * Creates a new client and Retrofit instance on every call. The user, version, timestamp and
     * nonce are taken here, not per request, so every call made through the returned proxy shares
     * the same timestamp, nonce and sign.
     */
    private <T> T build(Class<T> claz, final String service, String action, boolean isNeedUser, int page) {
        // May be null when no one is logged in; the token header then becomes an empty string.
        final UserObj user = UserInfoManager.getInstance().getNowUser();
        final String visonname = DeviceUtil.getVersion(JTApplication.getInstance());
        // Milliseconds since the epoch as decimal text; the same string is sent as a header and
        // fed into the sign.
        final String timestamp = System.currentTimeMillis() + "";
        // Six-character random nonce, sent both as its own header and inside the sign.
        final String noncestr = MD5Util.getRandomForLen(6);
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        // The interceptor is an anonymous class, so it reads page through this final copy.
        final int finalPage = page;
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // header() replaces any existing value of the same name. The sign is computed from
                // the nonce, timestamp, app code, service and action, so it stays consistent only
                // while those header values come from the same variables. The method and body are
                // carried over unchanged.
                Request request = original.newBuilder()
                        .header("appcode", "alnerio")
                        .header("appversion", TextUtils.isEmpty(visonname) ? "1.0" : visonname)
                        .header("languagetype", "zh-cn")
                        .header("devicetype", "android")
                        .header("devicemodel", "phone")
                        .header("sys", "phone")
                        .header("sysversion", "7.1.2")
                        .header("deviceidentifier", "deviceidentifier")
                        .header("sign", MD5Util.getSign(noncestr, timestamp, "alnerio", service, action))
                        .header("noncestr", noncestr)
                        .header("timestamp", timestamp)
                        .header("page", finalPage + "")
                        .header("pagesize", "10")
                        .header("service", service)
                        .header("action", action)
                        .header("token", user == null ? "" : user.getToken())
                        .method(original.method(), original.body())
                        .build();
                // the user token is left out of the log
                Log.d("ShiGuangQiEr", "head=" + request.headers().newBuilder().removeAll("token").build().toString());
                Gson gs=new Gson();
                // Logs Gson's JSON rendering of the body object rather than the bytes that are
                // sent; a request with no body logs "null".
                Log.d("ShiGuangQiEr", "body="+gs.toJson(original.body()));
                // Proceeds with the rewritten request, so the logging interceptor and the network
                // see the added headers.
                return chain.proceed(request);
            }
        });

        // log the request
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines with sizes, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // As a network interceptor it runs after the header interceptor, so it logs the final
        // request.
        httpClient.addNetworkInterceptor(logging);
        OkHttpClient client = httpClient.build();
        Retrofit retrofits = retrofit.client(client).build();
        // Returns a proxy whose methods create Call objects for the given interface.
        return retrofits.create(claz);
    }

    /**
     * 获取道具
     *
     * @param netAct     activity
     * @param sectionid  系列课程id
     */
    public void getPropsList(final BaseNetActivity netAct, String sectionid) {
        // Shows no HUD. Success and failure only call setNumLess before reporting under
        // "key_get_propslist"; onBungle hides the HUD instead.
        Call<ResultListResponse<KeyPointObj>> call = getHomeApi("propsList", true).getPropsList(sectionid);
        call.enqueue(new ResultCallback<ResultListResponse<KeyPointObj>>() {
            @Override
            public void onSuc(retrofit2.Response<ResultListResponse<KeyPointObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_propslist", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_get_propslist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
    }

    /**
     * 获得视频授权
     */
    public void videoPlayAuth(final BaseNetActivity netAct, final BaseFragment fragment, String videoId,
                              boolean needShow) {
        // Whether fragment is null decides who receives the result. netAct must still be non-null,
        // because onBungle and a true needShow always use it.
        Call<ResultResponse<VideoPlayAuthObj>> call = getStartApi("videoPlayAuth", true).videoPlayAuth(videoId);
        call.enqueue(new ResultCallback<ResultResponse<VideoPlayAuthObj>>() {
            @Override
            public void onSuc(retrofit2.Response<ResultResponse<VideoPlayAuthObj>> response) {
                // If a fragment is given, it alone gets the result, and setNumLess is not called
                // on the activity.
                if (fragment != null)
                    fragment.onSuc("key_video_playauth", response.body());
                else {
                    netAct.setNumLess();
                    netAct.onSuc("key_video_playauth", response.body());
                }
            }

            @Override
            public void onFail(String message) {
                if (fragment != null)
                    fragment.onFail("key_video_playauth", message);
                else {
                    netAct.setNumLess();
                    netAct.onFail("key_video_playauth", message);
                }
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        // Shows the HUD after enqueueing. Only onBungle hides it here, so on success or failure
        // the receiver must hide it.
        if (needShow)
            netAct.shawHud();
    }

    /**
     * 获取当前课程信息
     *
     * @param netAct       activity
     * @param babyid       宝贝id
     * @param sectionid    系列课程id
     * @param classesid    堂次id
     * @param courseid     课id
     * @param lessonid     节次id
     */
    public void getSectionInfo(final BaseNetActivity netAct, String babyid, String sectionid,
                               String classesid, String courseid, String lessonid) {
        // The five ids are passed to the home "sectionInfo" action in the order the API method
        // declares them.
        Call<ResultResponse<HomeObj>> call = getHomeApi("sectionInfo", true)
                .getSectionInfo(babyid, sectionid, classesid, courseid, lessonid);
        call.enqueue(new ResultCallback<ResultResponse<HomeObj>>() {
            @Override
            public void onSuc(retrofit2.Response<ResultResponse<HomeObj>> response) {
                // Each outcome hides the HUD that is shown at the end of the method, so it never
                // stays visible after a response.
                netAct.hideHud();
                netAct.onSuc("key_get_sectioninfo", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_get_sectioninfo", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        // Shown for every call, unlike videoPlayAuth, where it depends on needShow.
        netAct.shawHud();
    }

}
