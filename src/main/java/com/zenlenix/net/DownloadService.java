/*
 * Retrofit endpoint that streams a response body from the given URL without buffering it in
 * memory.
 */
package com.zenlenix.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    public Observable<ResponseBody> download(@Url String url);
}
