/*
 * Declares Retrofit endpoints for the sections of one lesson: the section list, one section's
 * unlock status and its feedback. Each call sends babyId, courseId, courseProductId and lessonId
 * as query parameters, and the two per-section calls add sectionId. All values are primitive ints,
 * so each is sent even when zero. Every method is a GET that returns an Observable over the
 * HttpResponse envelope. The list call yields a SectionListResponse wrapper rather than a bare
 * list.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.response.SectionFeedBackResponse;
import com.zenlenix.net.response.SectionListResponse;
import com.zenlenix.net.response.SectionViewStatusResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SectionApiService {


    /**
     * 获取小节列表
     *
     * @param babyId
     * @param courseId
     * @param courseProductId
     * @param lessonId
     */
    @GET("wx/api/sections/v2")
    Observable<HttpResponse<SectionListResponse>> sections(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                           @Query("courseProductId") int courseProductId,
                                                           @Query("lessonId") int lessonId);


    /**
     * 获取小节解锁状态
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param lessonId
     * @param sectionId
     */
    @GET("wx/api/sections/view-status")
    Observable<HttpResponse<SectionViewStatusResponse>> sectionsViewStatus(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                           @Query("courseProductId") int courseProductId,
                                                                           @Query("lessonId") int lessonId,
                                                                           @Query("sectionId") int sectionId);

    /**
     * 获取小节反馈
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     * @param lessonId
     * @param sectionId
     */
    @GET("wx/api/sections/feedback")
    Observable<HttpResponse<SectionFeedBackResponse>> sectionsFeedback(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                       @Query("courseProductId") int courseProductId,
                                                                       @Query("lessonId") int lessonId,
                                                                       @Query("sectionId") int sectionId);

}
