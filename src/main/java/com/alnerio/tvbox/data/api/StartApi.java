/*
 * Defines Retrofit endpoints that all POST to accessPortal.action. Since the path is identical,
 * the calls are told apart only by the service and action headers that the ApiImpl getter
 * producing the proxy adds. Most methods send form fields, while submitProcess sends a body built
 * by the caller. Single results come wrapped in ResultResponse and lists in ResultListResponse,
 * each typed by its model class.
 */
package com.alnerio.tvbox.data.api;

import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.SubjectObj;
import com.alnerio.tvbox.ui.home.model.UpdateObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.alnerio.tvbox.ui.home.model.WorkObj;
import com.alnerio.tvbox.ui.mine.model.BabyObj;
import com.alnerio.tvbox.ui.mine.model.CouseObj;
import com.alnerio.tvbox.ui.mine.model.LessonObj;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method's action name must be passed to the matching ApiImpl getter, because the interface
 * itself carries no action.
 */
public interface StartApi {

    //更新app版本
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<UpdateObj>> getVersionUpdate(@Field("version") String version);
    /**
     * 短信登录
     *
     * @param mobile 手机号
     * @param vcode  验证码
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<UserObj>> doLoginV2(@Field("mobile") String mobile, @Field("vcode") String vcode);

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     * @param type   验证码类型
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse> getCode(@Field("mobile") String mobile, @Field("type") String type);



    // 微信登录
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<UserObj>> doLogin(@Field("openid") String openid);


    //学生列表
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<BabyObj>> getBabyList(@Field("babyid") String babyId);

    //选择学生
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse> selectBaby(@Field("babyid") String babyId);

    /**
     * Sends only babyid and returns a list of SubjectObj.
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<SubjectObj>> getSubjectList(@Field("babyid") String babyId);


    //课程列表
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<CouseObj>> getCourseList(@Field("babyid") String babyId);


    //课节列表
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<LessonObj>> getLessonList(@Field("babyid") String babyId, @Field("classesid") String classesId);

    //任务列表
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<HomeObj>> getSectionList(@Field("babyid") String babyId);
    //任务列表-查询条件
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<HomeObj>> getSectionListV2(@Field("babyid") String babyId, @Field("categoryid") String categoryid);
    //任务详情
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<HomeObj>> getSectionInfo(@Field("babyid") String babyId, @Field("sectionid") String sectionid, @Field("classesid") String classesid, @Field("courseid") String courseid, @Field("lessonid") String lessonid);

    /**
     * Keyed by section id alone; it returns KeyPointObj items in a list response.
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultListResponse<KeyPointObj>> getPropsList(@Field("sectionid") String sectionid);


    //用户信息
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<UserObj>> getUserInfo(@Field("babyid") String babyid);

    /**
     * Also keyed by sectionid, but it returns a single WorkObj rather than a list.
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<WorkObj>> sectionKpoint(@Field("sectionid") String sectionid);

    //微信登录
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<UserObj>> doWXLoginByCode(@Field("code") String code);


    /**
     * The form key is sent exactly as videoId, in camel case, unlike the lowercase keys the other
     * methods use.
     */
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse<VideoPlayAuthObj>> videoPlayAuth(@Field("videoId") String videoId);


    /**
     * This method has no FormUrlEncoded annotation. The caller builds the RequestBody, including
     * its media type, and Retrofit sends it unchanged.
     */
    @POST("accessPortal.action")
    Call<ResultResponse> submitProcess(@Body RequestBody params);

    //点击任务
    @FormUrlEncoded
    @POST("accessPortal.action")
    Call<ResultResponse> clickSection(@Field("babyid") String babyid, @Field("classesid") String classesid, @Field("courseid") String courseid, @Field("lessonid") String lessonid, @Field("sectionid") String sectionid);

}
