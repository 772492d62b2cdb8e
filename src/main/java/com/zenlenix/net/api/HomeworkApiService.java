/*
 * Declares Retrofit endpoints for homework: paged lists of a child's homework and of pending work,
 * statistics, one item's detail, the courses with pending work, and submission. Reads are GETs
 * keyed by babyId or homeworkId. Paged calls take currentPage and pageSize and return a
 * ListResponse. Submission is a POST with a HomeworkRequest body and returns an Integer in the
 * envelope. Calls share no state, and each Observable runs its own request when subscribed.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.HomeworkItemBean;
import com.zenlenix.net.bean.HomeworkUnsubmitBean;
import com.zenlenix.net.bean.HomeworkUnsubmitCourseBean;
import com.zenlenix.net.request.HomeworkRequest;
import com.zenlenix.net.response.HomeworkStatisticsResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeworkApiService {

    /**
     * Returns one page of a child's homework items. homeworkDetail returns the same
     * HomeworkItemBean type for a single homeworkId, so list and detail screens can share one
     * model.
     */
    @GET("wx/api/homework/list")
    Observable<HttpResponse<ListResponse<HomeworkItemBean>>> homeworkList(
            @Query("babyId") int babyId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 作业统计
     */
    @GET("wx/api/homework/statistics")
    Observable<HttpResponse<HomeworkStatisticsResponse>> homeworkStatistics(
            @Query("babyId") int babyId
    );


    /**
     * 提交作业接口
     */
    @POST("wx/api/homework")
    Observable<HttpResponse<Integer>> homeworkSubmit(@Body HomeworkRequest homeworkRequest);

    @GET("wx/api/homework/detail")
    Observable<HttpResponse<HomeworkItemBean>> homeworkDetail(
            @Query("homeworkId") int homeworkId
    );

    /**
     * 获取待提交作业列表
     * @param babyId         孩子id
     * @param courseId
     * @param courseProductId
     * @param sortRule        排序方式
     * @param currentPage
     * @param pageSize
     */
    @GET("wx/api/homework/unsubmit")
    Observable<HttpResponse<ListResponse<HomeworkUnsubmitBean>>> unsubmit(
            @Query("babyId") int babyId,
            @Query("courseId") int courseId,
            @Query("courseProductId") int courseProductId,
            @Query("sortRule") String sortRule,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取待提交作业的课程列表
     * @param babyId
     */
    @GET("wx/api/homework/unsubmit/course")
    Observable<HttpResponse<List<HomeworkUnsubmitCourseBean>>> unsubmitCourse(
            @Query("babyId") int babyId
    );
}
