/*
 * Lazily created shared ApiRetrofit client whose interceptor stamps app, noncestr, timestamp,
 * token, terminal and product headers on each request. The token is resolved when the interceptor
 * is built. The client's own token comes first, then the application's, then the stored user's; if
 * none is found, the base class's interceptor is used instead. release() drops the shared instance
 * so that the next getInstance builds a fresh one.
 */
package com.zenlenix.net;

import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.User;
import com.zenlenix.util.RandomUtils;
import com.zenlenix.net.api.ApiConfig;
import com.miroto.xlog.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitClient extends ApiRetrofit {


    private static volatile RetrofitClient mInstance;

    /**
     * Read only when a client is constructed, so changing it after the shared instance exists has
     * no effect until release() is called.
     */
    public static String BASE_URL = "";

    public static RetrofitClient getInstance() {
        return getInstance(BASE_URL);
    }

    /**
     * The url matters only on the first call after start or release(); later calls return the
     * existing client whatever url they pass. Double-checked locking on the volatile field builds
     * at most one instance.
     */
    public static RetrofitClient getInstance(String url) {
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient(url);
                }
            }
        }
        return mInstance;
    }

    public RetrofitClient() {
        super(BASE_URL);
    }

    public RetrofitClient(String baseUrl) {
        super(baseUrl);
    }

    public RetrofitClient(String baseUrl, String token) {
        super(baseUrl, token);
    }

    @Override
    protected Interceptor getRequestHeader() {
        String token = null;
        if (!TextUtils.isEmpty(mToken)) {
            token = mToken;
        } else {
            token = BaseApplication.instance.getToken();

            // An empty application token with no stored user leaves token empty rather than null,
            // so the header interceptor below is still built.
            if (TextUtils.isEmpty(token)) {
                User user = DbManager.getInstance().getDataBase().userDao().load();
                if (user != null) {
                    token = user.token;
                }
            }
        }

        // the token itself is never written to the log
        Logger.e("token:" + (token == null ? null : "***"));

        if (token == null) {
            return super.getRequestHeader();
        }
        final String resolvedToken = token;
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Logger.e(">>>>:" + (TextUtils.isEmpty(BaseApplication.instance.getToken()) ? "" : "***"));
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.addHeader("appcode", "alnerio");
                builder.addHeader("appversion", "1.0");
                // A fresh six-character random string and the current time in milliseconds on
                // every request, so repeated sends carry different values.
                builder.addHeader("noncestr", RandomUtils.randomString(6));
                builder.addHeader("timestamp", "" + System.currentTimeMillis());
                // Without this client's own token, this header reads the application's token when
                // the request is sent, falling back to the token resolved above.
                String currentToken = BaseApplication.instance.getToken();
                builder.addHeader("token", TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(currentToken) ? currentToken : resolvedToken);
                builder.addHeader("terminal", ApiConfig.Terminal);
                builder.addHeader("product", "classroom");
                request = builder.method(request.method(), request.body()).build();
                return chain.proceed(request);
            }
        };
    }

    public static void release() {
        mInstance = null;
    }

    @Override
    public boolean debug() {
        return false;
    }
}
