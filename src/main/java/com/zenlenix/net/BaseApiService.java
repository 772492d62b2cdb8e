/*
 * Generic Retrofit endpoints where the caller supplies the relative path: a raw-body POST and a
 * query-map GET, both returning HttpResponse<Object>, plus a multipart upload and a streamed
 * download.
 */
package com.zenlenix.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseApiService {

    @POST("{url}")
    Observable<HttpResponse<Object>> excutePost(@Path("url") String url, @Body RequestBody body);

    @GET("{url}")
    Observable<HttpResponse<Object>> excuteGet(@Path("url") String url, @QueryMap Map<String, String> requestParams);

    /**
     * The part name carries a filename, so the upload's Content-Disposition always names it
     * image.jpg, whatever the file is.
     */
    @Multipart
    @POST("{url}")
    Observable<HttpResponse> uploadFile(@Path("url") String path, @Part("image\"; filename=\"image.jpg") RequestBody file);

    @Streaming
    @GET
    Observable<HttpResponse> downloadFile(@Url String path);
}
