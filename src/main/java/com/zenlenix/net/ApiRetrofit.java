/*
 * Builds one Retrofit instance over OkHttp with 15 s connect and 30 s read timeouts, a Gson
 * converter and an RxJava2 call adapter. The header interceptor asks getRequestHeader() again for
 * each request, so an override can use state such as mToken that changes after construction.
 * debug() adds body logging, but it is checked only once, inside the constructor.
 */
package com.zenlenix.net;

import com.zenlenix.net.api.ApiConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's server. The headers come from getRequestHeader(), asked anew for
 * each request, so a subclass can add the token of the current login.
 */
public class ApiRetrofit {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ApiRetrofit mInstance;

    protected String mToken;

    private final Retrofit mRetrofit;

    /**
     * Only the first call builds the instance; later calls return that same instance, whatever
     * baseUrl they pass.
     */
    public static ApiRetrofit getInstance(String baseUrl) {
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new ApiRetrofit(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public ApiRetrofit(String baseUrl) {
        this(baseUrl, null);
    }

    public ApiRetrofit(String baseUrl, String token) {
        this.mToken = token;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The override is looked up at request time rather than in the
                        // constructor, so a subclass's fields are already set when it runs.
                        return getRequestHeader().intercept(chain);
                    }
                });
        // This is called from the constructor, so an override runs before the subclass's own
        // fields are initialised.
        if (debug()) {
            client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Headers of a request sent without a login.
     */
    protected Interceptor getRequestHeader() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("appcode", "alnerio")
                        .addHeader("terminal", ApiConfig.Terminal)
                        .build();
                return chain.proceed(request);
            }
        };
    }

    public boolean debug() {
        return false;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
