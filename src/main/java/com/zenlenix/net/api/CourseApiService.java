/*
 * Declares Retrofit endpoints for course data: trial courses, course details, product listings,
 * purchased courses, lessons, progress updates, and appreciate and compose content. Each method
 * maps to a relative path and turns its arguments into query parameters or a JSON body. Each
 * returns an RxJava Observable over the HttpResponse envelope, whose data type is the generic
 * argument. The interface holds no state; a Retrofit instance supplies the base URL and the
 * implementation, and the request runs when a caller subscribes.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.CourseAudioBean;
import com.zenlenix.net.bean.CourseBean;
import com.zenlenix.net.bean.CourseFreeBean;
import com.zenlenix.net.bean.CoursePurchaseBean;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.ProductCourseBean;
import com.zenlenix.net.bean.ProductMaterialBean;
import com.zenlenix.net.request.CourseProcessRequest;
import com.zenlenix.net.response.CourseAppreciateResponse;
import com.zenlenix.net.response.CourseComposeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Some methods share a path and differ only in parameters. coursePurchased and coursePurchasedTv
 * both call wx/api/course/purchased, and the latter adds babyId to ask for one child's courses.
 * lessons uses the same path and query as LessonApiService.lessons. In productCourse, babyId is a
 * boxed Integer, so a null value makes Retrofit leave that query parameter out; every int
 * parameter is always sent. courseProcess is the only write here: a PUT whose CourseProcessRequest
 * is serialized as the body. productService declares a raw HttpResponse, so its data has no
 * declared type.
 */
public interface CourseApiService {

    /**
     * 体验课列表
     */
    @GET("wx/api/course/free")
    Observable<HttpResponse<List<CourseFreeBean>>> courseFree();

    /**
     * 课程详情元数据
     */
    @GET("wx/api/course/course")
    Observable<HttpResponse<CourseBean>> course(@Query("courseId") int courseId);

    /**
     * 获取课程服务
     */
    @GET("wx/api/product/service")
    Observable<HttpResponse> productService();

    /**
     * 获取课程列表
     *
     * @param babyId
     * @param customerId
     * @param productStatus
     * @param currentPage
     * @param pageSize
     */
    @GET("wx/api/product/course")
    Observable<HttpResponse<ListResponse<ProductCourseBean>>> productCourse(
            @Query("babyId") Integer babyId,
            @Query("customerId") int customerId,
            @Query("productStatus") String productStatus,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取礼包商品
     *
     * @param customerId
     * @param currentPage
     * @param pageSize
     */
    @GET("wx/api/product/material")
    Observable<HttpResponse<ListResponse<ProductMaterialBean>>> productMaterial(
            @Query("customerId") int customerId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取已购课程列表
     * @param customerId
     * @param type
     */
    @GET("wx/api/course/purchased")
    Observable<HttpResponse<List<CoursePurchaseBean>>> coursePurchased(@Query("customerId") int customerId, @Query("type") int type);

    /**
     * 获取指定孩子的已购课程列表
     * @param customerId
     * @param babyId
     * @param type
     */
    @GET("wx/api/course/purchased")
    Observable<HttpResponse<List<CoursePurchaseBean>>> coursePurchasedTv(@Query("customerId") int customerId, @Query("babyId") int babyId, @Query("type") int type);

    /**
     * 获取单课列表
     *
     * @param babyId
     * @param courseId
     *          课程
     * @param courseProductId
     *          期数
     */
    @GET("wx/api/lessons/v2")
    Observable<HttpResponse<List<LessonBean>>> lessons(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                       @Query("courseProductId") int courseProductId);

    /**
     * 设置学习进度
     */
    @PUT("wx/api/course/process")
    Observable<HttpResponse<String>> courseProcess(@Body CourseProcessRequest courseProcessRequest);

    /**
     * appreciate
     */
    @GET("wx/api/course/appreciate")
    Observable<HttpResponse<CourseAppreciateResponse>> courseAppreciate(@Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId);

    /**
     * appreciate audios
     */
    @GET("wx/api/course/appreciate/audios/app")
    Observable<HttpResponse<List<CourseAudioBean>>> courseAppreciateAudios(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                           @Query("courseProductId") int courseProductId);

    /**
     * courseCompose
     */
    @GET("wx/api/course/compose")
    Observable<HttpResponse<CourseComposeResponse>> courseCompose(@Query("babyId") int babyId, @Query("courseId") int courseId,
                                                                           @Query("courseProductId") int courseProductId);
}
