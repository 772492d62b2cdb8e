/*
 * Defines a Retrofit GET whose URL is supplied at call time; a relative value is resolved against
 * the base URL, and the raw body is returned.
 */
package com.alnerio.tvbox.data.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OtherApi {
    @GET
    Call<ResponseBody> getOpenId(@Url String params);
}
