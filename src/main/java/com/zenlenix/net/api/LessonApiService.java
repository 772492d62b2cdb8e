/*
 * Declares Retrofit endpoints for one lesson within a course period: the lesson list, unlock
 * status, metadata, poster view status, poster sharing, poster data and award popup data. Most
 * methods name the lesson by the same babyId, courseId and courseProductId triple plus lessonId.
 * lessons leaves out lessonId, and lessonAwardToast takes a type in its place. All are GETs that
 * return an Observable over the HttpResponse envelope, and lessonPosterShare yields only a
 * Boolean.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.LessonMetaData;
import com.zenlenix.net.bean.LessonPosterBean;
import com.zenlenix.net.response.AwardToastResponse;
import com.zenlenix.net.response.LessonPosterStatusResponse;
import com.zenlenix.net.response.LessonViewStatusResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every parameter is a primitive int, so each query parameter is always present in the URL, even
 * when zero. A method cannot skip one the way a null boxed Integer is skipped.
 */
public interface LessonApiService {

    /**
     * Uses the same path and query parameters as CourseApiService.lessons, so either interface
     * returns the same List<LessonBean> for a given babyId, courseId and courseProductId. There is
     * no lessonId because the call lists every lesson of the period.
     */
    @GET("wx/api/lessons/v2")
    Observable<HttpResponse<List<LessonBean>>> lessons(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                       @Query("courseProductId") int courseProductId);

    /**
     * 获取解锁状态
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param lessonId
     */
    @GET("wx/api/lessons/view-status")
    Observable<HttpResponse<LessonViewStatusResponse>> lessonViewStatus(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId,
                                                                        @Query("lessonId") int lessonId);


    /**
     * 获取单课元数据
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param lessonId
     */
    @GET("wx/api/lessons/metadata")
    Observable<HttpResponse<LessonMetaData>> lessonMetaData(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId,
                                                                        @Query("lessonId") int lessonId);

    /**
     * 获取海报查看状态
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param lessonId
     */
    @GET("wx/api/lessons/poster/view-status/v2")
    Observable<HttpResponse<LessonPosterStatusResponse>> lessonPosterViewStatus(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                                @Query("courseProductId") int courseProductId,
                                                                                @Query("lessonId") int lessonId);


    /**
     * 单课海报分享
     *
     * @param babyId
     * @param courseId
     * @param courseProductId
     * @param lessonId
     */
    @GET("wx/api/lessons/poster/share")
    Observable<HttpResponse<Boolean>> lessonPosterShare(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                        @Query("courseProductId") int courseProductId,
                                                        @Query("lessonId") int lessonId);

    /**
     * 获取单课海报数据
     *
     * @param babyId
     * @param courseId
     * @param courseProductId
     * @param lessonId
     */
    @GET("wx/api/lessons/poster/data")
    Observable<HttpResponse<LessonPosterBean>> lessonPoster(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                @Query("courseProductId") int courseProductId,
                                                                @Query("lessonId") int lessonId);

    /**
     * 获取奖励弹窗数据
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param type
     */
    @GET("wx/api/lessons/award/toast")
    Observable<HttpResponse<AwardToastResponse>> lessonAwardToast(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId,
                                                                        @Query("type") int type);

}
