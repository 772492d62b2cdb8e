/*
 * Homework requests that use the same pipeline as the other models: endpoint call,
 * ApiResponseFunc, data unwrap, SchedulerUtil.ioToMain, then RxHttpObserver to the callback.
 * Unlike the course and circle models, it has a public constructor. Each instance therefore keeps
 * its own disposables, and its cancel() stops only requests started through it.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.HomeworkApiService;
import com.zenlenix.net.bean.HomeworkItemBean;
import com.zenlenix.net.bean.HomeworkUnsubmitBean;
import com.zenlenix.net.bean.HomeworkUnsubmitCourseBean;
import com.zenlenix.net.request.HomeworkRequest;
import com.zenlenix.net.response.HomeworkStatisticsResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

/**
 * 作业相关HTTP请求
 */
public class HomeworkHttpModel extends BaseModel<HomeworkApiService> {

    /**
     * Each new instance creates its own service object through RetrofitClient.
     */
    public HomeworkHttpModel() {
        mApi = RetrofitClient.getInstance().create(HomeworkApiService.class);
    }

    /**
     * 作业提交
     * @param request
     * @param callback
     */
    public void submit(HomeworkRequest request, HttpResultCallback<Integer> callback) {
        // The Integer result is the response's data. If that data is null, the map step fails in
        // RxJava 2, and the callback gets onFailure instead of onSuccess.
        mApi.homeworkSubmit(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 查看作业统计
     * @param callback
     */
    public void statistics(HttpResultCallback<HomeworkStatisticsResponse> callback) {
        // The baby id is read from BaseApplication when the call is made, so statistics and list
        // use whatever value it holds at that moment.
        mApi.homeworkStatistics(BaseApplication.Companion.getBabyId())
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 作业列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void list(int page, int pageSize, HttpResultCallback<ListResponse<HomeworkItemBean>> callback) {
        mApi.homeworkList(BaseApplication.Companion.getBabyId(), page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 作业详情
     * @param homeworkId
     * @param callback
     */
    public void detail(int homeworkId, HttpResultCallback<HomeworkItemBean> callback) {
        // Only homeworkId is sent; no baby or customer id goes with this request.
        mApi.homeworkDetail(homeworkId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 课程未提交作业列表
     * @param babyId
     * @param callback
     */
    public void unsubmitCourse(int babyId, HttpResultCallback<List<HomeworkUnsubmitCourseBean>> callback) {
        // Here and in unsubmit, the baby id comes from the caller rather than from
        // BaseApplication.
        mApi.unsubmitCourse(babyId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 课程下的章节未提交作业列表
     * @param babyId
     * @param courseId 课程id
     * @param courseProductId
     * @param keyword 章节搜索关键字
     * @param page
     * @param pageSize
     * @param callback
     */
    public void unsubmit(int babyId, int courseId, int courseProductId, String keyword, int page, int pageSize, HttpResultCallback<ListResponse<HomeworkUnsubmitBean>> callback) {
        // All six arguments go to the endpoint in the order given; keyword is passed as it is,
        // including null.
        mApi.unsubmit(babyId, courseId, courseProductId, keyword, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }
}
