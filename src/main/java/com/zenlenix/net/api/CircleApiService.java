/*
 * Retrofit endpoints for a baby's circle feed: a count, a paged list and a praise action.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.CircleBean;
import com.zenlenix.net.request.CirclePraiseRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * babyId selects the feed and paging uses currentPage and pageSize; praise sends a
 * CirclePraiseRequest body, and each reply is wrapped in HttpResponse.
 */
public interface CircleApiService {

    //1、朋友圈数量
    @GET("wx/api/circle/count")
    Observable<HttpResponse<Integer>> circleCount(@Query("babyId") int id);

    //2、朋友圈列表
    @GET("wx/api/circle/page")
    Observable<HttpResponse<ListResponse<CircleBean>>> circleList(@Query("babyId") int id, @Query("currentPage") int currentpage, @Query("pageSize") int pageSize);

    //3、朋友圈点赞
    @POST("wx/api/circle/praise")
    Observable<HttpResponse<Boolean>> circlePraise(@Body CirclePraiseRequest requestParams);

}
