/*
 * Course, lesson and purchase requests, all run the same way. Each calls a CourseApiService
 * endpoint, passes the response through ApiResponseFunc, keeps its data, applies
 * SchedulerUtil.ioToMain, and delivers the data to the callback via RxHttpObserver. Ids not given
 * as arguments are read at call time: the customer id from UserDbModel.getUserId and the baby id
 * from BaseApplication. A single lazily made instance serves every caller, so cancel() on it stops
 * every course request in flight.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.CourseApiService;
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
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

/**
 * 课程和章节相关
 */
public class CourseHttpModel extends BaseModel<CourseApiService> {

    private static CourseHttpModel mInstance;

    /**
     * Returns the same instance after the first call; the service object is created once, in the
     * private constructor.
     */
    public static CourseHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new CourseHttpModel();
        }
        return mInstance;
    }

    private CourseHttpModel() {
        mApi = RetrofitClient.getInstance().create(CourseApiService.class);
    }

    /**
     * App端--内容混编（旧）
     *
     * @param babyId
     * @param contentId
     * @param babyAge   宝贝年龄
     * @param callback
     */
    public void getCourseCompose(int babyId, int contentId, int babyAge, HttpResultCallback<CourseComposeResponse> callback) {
        mApi.courseCompose(babyId, contentId, babyAge)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 提交学习进度
     * @param request
     * @param callback
     */
    public void updateCourseProcess(CourseProcessRequest request, HttpResultCallback<String> callback) {
        // Null data is replaced by "" because RxJava 2 does not let map return null. Without this,
        // a success with no data would reach onError and the callback's onFailure instead of
        // onSuccess.
        mApi.courseProcess(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data == null ? "" : response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 查看课程信息
     *
     * @param lessonId
     * @param callback
     */
    public void getCourseInfo(int lessonId, HttpResultCallback<CourseBean> callback) {
        mApi.course(lessonId)
                .map(new ApiResponseFunc<>())
                .map(response -> (response.data))
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 查看是否有已购买课程
     *
     * @param callback
     */
    public void getCoursePurchased(HttpResultCallback<List<CoursePurchaseBean>> callback) {
        int customerId = UserDbModel.getUserId();
        // Sends the fixed value 1 as the second argument on every call. The customer id is read
        // when the method runs, so a change of user between calls is picked up.
        mApi.coursePurchased(customerId, 1)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 查看是否有已购买课程
     *
     * @param callback
     */
    public void getCoursePurchasedTV(HttpResultCallback<List<CoursePurchaseBean>> callback) {
        // Differs from getCoursePurchased only by also sending the current baby id from
        // BaseApplication, again with the fixed 1.
        int customerId = UserDbModel.getUserId();
        int babyId = BaseApplication.Companion.getBabyId();
        mApi.coursePurchasedTv(customerId, babyId, 1)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 查询课程收费状态
     *
     * @param callback
     */
    public void getCourseFree(HttpResultCallback<List<CourseFreeBean>> callback) {
        mApi.courseFree()
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 获取课程视频赏析数据
     *
     * @param lessonId
     * @param callback
     */
    public void getCourseAppreciate(int lessonId, int babyId, HttpResultCallback<CourseAppreciateResponse> callback) {
        // Unlike getCourseAppreciateAudios, this method takes its baby id only from the caller.
        mApi.courseAppreciate(lessonId, babyId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 获取课程赏析音频
     *
     * @param babyId
     * @param lessonId
     * @param callback
     */
    public void getCourseAppreciateAudios(int babyId, int lessonId, HttpResultCallback<List<CourseAudioBean>> callback) {
        // Sends two baby ids, first the one held by BaseApplication and then the babyId argument,
        // followed by lessonId.
        int babyIdCache = BaseApplication.Companion.getBabyId();
        mApi.courseAppreciateAudios(babyIdCache, babyId, lessonId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 获取我的课程
     *
     * @param callback
     */
    public void getProductCourse(Integer status, String productType, int page, int pageSize, HttpResultCallback<ListResponse<ProductCourseBean>> callback) {
        // status is a boxed Integer and may be null. It is passed on unchanged, along with
        // productType and the paging values.
        int customerId = UserDbModel.getUserId();
        mApi.productCourse(status, customerId, productType, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 获取我的素材
     *
     * @param callback
     */
    public void getProductMaterial(int page, int pageSize, HttpResultCallback<ListResponse<ProductMaterialBean>> callback) {
        // Only the customer id and the paging values are sent; the customer id comes from
        // UserDbModel at call time.
        int customerId = UserDbModel.getUserId();
        mApi.productMaterial(customerId, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }

    /**
     * 课程列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getLessonList(int page, int pageSize, HttpResultCallback<List<LessonBean>> callback) {
        // The list is scoped by the baby id held in BaseApplication when the call is made, not by
        // the customer.
        int babyId = BaseApplication.Companion.getBabyId();
        mApi.lessons(babyId, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver(callback));
    }
}
