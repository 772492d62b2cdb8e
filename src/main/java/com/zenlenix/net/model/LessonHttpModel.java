/*
 * Wraps the lesson endpoints of LessonApiService the same way HttpModel wraps ApiService: each
 * method calls mApi, passes the result through ApiResponseFunc, unwraps data, applies
 * SchedulerUtil's ioToMain transformer and subscribes an RxHttpObserver bound to the caller's
 * callback. Most methods read the user id from BaseApplication at call time and send it first;
 * getLessonPoster and lessonPosterShare send none, and getLessonViewStatus takes its id from the
 * caller. No results are stored locally.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.LessonApiService;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.LessonMetaData;
import com.zenlenix.net.bean.LessonPosterBean;
import com.zenlenix.net.response.LessonPosterStatusResponse;
import com.zenlenix.net.response.LessonViewStatusResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Private constructor plus getInstance means every caller uses the one LessonApiService proxy held
 * in mApi.
 */
public class LessonHttpModel extends BaseModel<LessonApiService> {

    private static LessonHttpModel mInstance;

    /**
     * Builds the instance on the first call and returns the same object afterwards.
     */
    public static LessonHttpModel getInstance(){
        if(mInstance==null){
            mInstance = new LessonHttpModel();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private LessonHttpModel() {
        mApi = RetrofitClient.getInstance().create(LessonApiService.class);
    }

    /**
     * 获取课程列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getLessonList(int page,int pageSize, HttpResultCallback<List<LessonBean>> callback){
        int userId = BaseApplication.Companion.getUserId();
        // The user id from BaseApplication is sent ahead of page and pageSize; the list in data
        // goes to the callback unchanged.
        mApi.lessons(userId,page,pageSize)
                .map(new ApiResponseFunc<HttpResponse<List<LessonBean>>>())
                .map(new Function<HttpResponse<List<LessonBean>>, List<LessonBean>>() {
                    @Override
                    public List<LessonBean> apply(HttpResponse<List<LessonBean>> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }


    /**
     * 获取课程元数据
     * @param id
     * @param lessonType
     * @param sectionId
     * @param callback
     */
    public void getLessonMetaData(int id,int lessonType,int sectionId, HttpResultCallback<LessonMetaData> callback){
        int userId = BaseApplication.Companion.getUserId();
        // Sends the user id first, then id, lessonType and sectionId; the order must match the
        // LessonApiService declaration.
        mApi.lessonMetaData(userId,id,lessonType,sectionId)
                .map(new ApiResponseFunc<HttpResponse<LessonMetaData>>())
                .map(new Function<HttpResponse<LessonMetaData>, LessonMetaData>() {
                    @Override
                    public LessonMetaData apply(HttpResponse<LessonMetaData> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程海报
     * @param id
     * @param lessonType
     * @param sectionId
     * @param posterId
     * @param callback
     */

    public void getLessonPoster(int id,int lessonType,int sectionId,int posterId, HttpResultCallback<LessonPosterBean> callback){
        // No user id is sent for the poster; it is selected only by lesson id, type, section and
        // posterId.
        mApi.lessonPoster(id,lessonType,sectionId, posterId)
                .map(new ApiResponseFunc<HttpResponse<LessonPosterBean>>())
                .map(new Function<HttpResponse<LessonPosterBean>, LessonPosterBean>() {
                    @Override
                    public LessonPosterBean apply(HttpResponse<LessonPosterBean> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取课程的状态和视频的状态
     * @param lessonId
     * @param lessonType
     * @param sectionId
     * @param callback
     */
    public void getLessonViewStatus(int lessonId,int lessonType,int sectionId,int userId, HttpResultCallback<LessonViewStatusResponse> callback){
        // userId is supplied by the caller here and sent first, as babyId.
        mApi.lessonViewStatus(userId,lessonId,lessonType,sectionId)
                .map(new ApiResponseFunc<HttpResponse<LessonViewStatusResponse>>())
                .map(new Function<HttpResponse<LessonViewStatusResponse>, LessonViewStatusResponse>() {
                    @Override
                    public LessonViewStatusResponse apply(HttpResponse<LessonViewStatusResponse> listHttpResponse) throws Exception {
                        // Same lessonViewStatus endpoint and response type as getAwardToast; the
                        // two differ only in where the first id comes from.
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 获取奖励提示
     * @param lessonId
     * @param lessonType
     * @param sectionId
     * @param callback
     */
    public void getAwardToast(int lessonId,int lessonType,int sectionId,HttpResultCallback<LessonViewStatusResponse> callback){
        // Reuses lessonViewStatus, filling its first argument from BaseApplication instead of
        // taking it from the caller as getLessonViewStatus does.
        int userId = BaseApplication.Companion.getUserId();
        mApi.lessonViewStatus(userId,lessonId,lessonType,sectionId)
                .map(new ApiResponseFunc<HttpResponse<LessonViewStatusResponse>>())
                .map(new Function<HttpResponse<LessonViewStatusResponse>, LessonViewStatusResponse>() {
                    @Override
                    public LessonViewStatusResponse apply(HttpResponse<LessonViewStatusResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
    /**
     * 获取分享海报的状态
     * @param lessonId
     * @param lessonType
     * @param sectionId
     * @param callback
     */
    public  void getLessonPosterViewStatus(int lessonId,int lessonType,int sectionId,HttpResultCallback<LessonPosterStatusResponse> callback){
        int userId = BaseApplication.Companion.getUserId();
        // The user id from BaseApplication is sent first, followed by lessonId, lessonType and
        // sectionId.
        mApi.lessonPosterViewStatus(userId,lessonId,lessonType,sectionId)
                .map(new ApiResponseFunc<HttpResponse<LessonPosterStatusResponse>>())
                .map(new Function<HttpResponse<LessonPosterStatusResponse>, LessonPosterStatusResponse>() {
                    @Override
                    public LessonPosterStatusResponse apply(HttpResponse<LessonPosterStatusResponse> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 分享成功后调用上报
     * @param lessonId
     * @param lessonType
     * @param sectionId
     * @param posterType
     * @param callback
     */
    public  void lessonPosterShare(int lessonId,int lessonType,int sectionId,int posterType,HttpResultCallback<Boolean> callback){
        // Reports a completed share with no user id attached; the Boolean in data is what the
        // callback receives.
        mApi.lessonPosterShare(lessonId,lessonType,sectionId,posterType)
                .map(new ApiResponseFunc<HttpResponse<Boolean>>())
                .map(new Function<HttpResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<Boolean> listHttpResponse) throws Exception {
                        return listHttpResponse.data;
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

}
