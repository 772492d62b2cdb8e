/*
 * Builds Retrofit proxies of StartApi, each tied to one server service path and one action name
 * that travel as request headers. Each public getter passes a fixed service path to build or
 * buildJson. These create a new OkHttp client for every proxy. The client's application
 * interceptor stamps each request with fixed client headers, paging values, a signature over
 * nonce, timestamp, app code, service and action, and the current user's token. A network logger
 * is then added at BASIC level. The user, version, timestamp and nonce are captured once when the
 * proxy is built, so every call through one proxy reuses them; call the getter again for fresh
 * values.
 */
package com.alnerio.tvbox.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.config.ProjectConfig;
import com.alnerio.tvbox.data.api.StartApi;
import com.alnerio.tvbox.data.response.UserObj;
import com.brivabex.pbengineertool.utils.DeviceUtil;
import com.brivabex.pbengineertool.utils.MD5Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiImpl {


    /**
     * Shared base URL for every proxy, read once at class load; Retrofit rejects a base URL whose
     * path does not end in a slash.
     */
    private static String BASE_URL = ProjectConfig.HEAD_URL;

    /**
     * The actionName argument becomes the action header and is also an input to the sign header.
     */
    public static StartApi getStartApi(String actionName, boolean isNeedUser) {
        return build(StartApi.class, "/http/baby/user", actionName, isNeedUser);
    }

    /**
     * 家长端
     */
    public static StartApi getParentApi(String actionName, boolean isNeedUser) {
        return build(StartApi.class, "/http/parent/section", actionName, isNeedUser);
    }

    /**
     * Same flow as getStartApi, with the home service path.
     */
    public static StartApi getHomeApi(String actionName, boolean isNeedUser) {
        return build(StartApi.class, "/http/baby/home", actionName, isNeedUser);
    }

    /**
     * 家长端练习
     */
    public static StartApi getParentHomeApi(String actionName, boolean isNeedUser) {
        return build(StartApi.class, "/http/parent/homework", actionName, isNeedUser);
    }

    /**
     * Same service path as getHomeApi, but routed through buildJson, which adds an
     * application/json Content-type header; the page header is fixed at 1.
     */
    public static StartApi getHomeVideoApi(String actionName, boolean isNeedUser) {
        return buildJson(StartApi.class, "/http/baby/home", actionName, isNeedUser, 1);
    }

    /**
     * Fixes page at 1, so every proxy from the form getters sends page 1 and pagesize 10.
     */
    private static <T> T build(Class<T> clazz, final String service, final String action, final boolean isNeedUser) {
        return build(clazz, service, action, isNeedUser, 1);
    }

    private static <T> T build(Class<T> clazz, final String service, final String action, final boolean isNeedUser, final int page) {

        // The user is read once here, not per request, so a login after this call is not seen by
        // this proxy; with no stored user the token header is empty.
        final UserObj user = UserInfoManager.getInstance().getNowUser();
        // A null or empty version string is sent as "1.0" in the appversion header.
        final String versionName = DeviceUtil.getVersion(JTApplication.getInstance());
        // The millisecond timestamp and the 6-character nonce stay fixed for the life of this
        // proxy and both feed the sign header.
        final String timestamp = System.currentTimeMillis() + "";
        final String noncestr = MD5Util.getRandomForLen(6);

        // The Gson converter decodes response bodies into the generic response types declared in
        // StartApi.
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create());

        // Each proxy gets its own client, and so its own connection pool; connecting and reading
        // each wait up to 60 seconds before failing.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);

        // As an application interceptor, this runs once per call, before OkHttp's redirects and
        // retries, and swaps in a copy of the request that carries the headers.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request request = original.newBuilder()
                        .header("appcode", "alnerio")
                        .header("appversion", TextUtils.isEmpty(versionName) ? "1.0" : versionName)
                        .header("languagetype", "zh-cn")
                        .header("devicetype", "android")
                        .header("devicemodel", "phone")
                        .header("sys", "phone")
                        .header("sysversion", "7.1.2")
                        .header("deviceidentifier", "deviceidentifier")
                        .header("sign", MD5Util.getSign(noncestr, timestamp, "alnerio", service, action))
                        .header("noncestr", noncestr)
                        .header("timestamp", timestamp)
                        .header("page", "" + page)
                        .header("pagesize", "10")
                        .header("service", service)
                        .header("action", action)
                        .header("token", user == null ? "" : user.getToken())
                        .method(original.method(), original.body())
                        .build();
                // the token is left out of the logged headers
                Log.d("ShiGuangQiEr", "head=" + request.headers().newBuilder().removeAll("token").build().toString());
                Gson gson = new Gson();
                Log.d("ShiGuangQiEr", "body=" + gson.toJson(original.body()));
                // The request with the added headers is the one the network logger and the server
                // receive.
                return chain.proceed(request);
            }

        });

        // BASIC level logs only request and response lines with status and size, so no header
        // values, token included, are printed here.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addNetworkInterceptor(logging);

        OkHttpClient client = httpClient.build();
        // Retrofit returns a dynamic proxy of clazz, and every method call on it runs through this
        // client.
        return retrofit.client(client).build().create(clazz);
    }


    /**
     * Matches build header for header, plus Content-type application/json; the page is passed
     * explicitly rather than defaulted.
     */
    private static <T> T buildJson(Class<T> clazz, final String service, final String action, final boolean isNeedUser, final int page) {
        // These captured values are likewise fixed per proxy, just as in build.
        final UserObj user = UserInfoManager.getInstance().getNowUser();
        final String versionName = DeviceUtil.getVersion(JTApplication.getInstance());
        final String timestamp = System.currentTimeMillis() + "";
        final String noncestr = MD5Util.getRandomForLen(6);

        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request request = original.newBuilder()
                        .header("appcode", "alnerio")
                        .header("appversion", TextUtils.isEmpty(versionName) ? "1.0" : versionName)
                        .header("languagetype", "zh-cn")
                        .header("devicetype", "android")
                        .header("devicemodel", "phone")
                        .header("sys", "phone")
                        .header("sysversion", "7.1.2")
                        .header("deviceidentifier", "deviceidentifier")
                        .header("sign", MD5Util.getSign(noncestr, timestamp, "alnerio", service, action))
                        .header("noncestr", noncestr)
                        .header("timestamp", timestamp)
                        .header("page", "" + page)
                        .header("pagesize", "10")
                        .header("service", service)
                        .header("action", action)
                        .header("Content-type", "application/json")
                        .header("token", user == null ? "" : user.getToken())
                        .method(original.method(), original.body())
                        .build();
                // the token is left out of the logged headers
                Log.d("ShiGuangQiEr", "head=" + request.headers().newBuilder().removeAll("token").build().toString());
                Gson gson = new Gson();
                Log.d("ShiGuangQiEr", "body=" + gson.toJson(original.body()));
                return chain.proceed(request);
            }

        });

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addNetworkInterceptor(logging);

        OkHttpClient client = httpClient.build();
        return retrofit.client(client).build().create(clazz);
    }

}
