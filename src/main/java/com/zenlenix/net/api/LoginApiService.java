/*
 * Declares Retrofit endpoints for sign-in: requesting an SMS code, logging in with a mobile
 * number, logging in with a WeChat code, and binding a phone number. Bodies are serialized request
 * objects. Both login calls return a LoginResponse, and the other two return a Boolean.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.request.BindPhoneRequest;
import com.zenlenix.net.request.LoginRequest;
import com.zenlenix.net.request.SmsCodeRequest;
import com.zenlenix.net.response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LoginApiService {

    @POST("wx/api/sms/code")
    Observable<HttpResponse<Boolean>> verifyCode(@Body SmsCodeRequest request);

    @POST("wx/api/login/mobile")
    Observable<HttpResponse<LoginResponse>> login(@Body LoginRequest request);

    /**
     * 微信登录
     * @param code
     * @param loginType
     */
    @GET("wx/api/login/wechat/app")
    Observable<HttpResponse<LoginResponse>> wxlogin(@Query("code") String code, @Query("loginType") int loginType);

    /**
     * 绑定手机号
     * @param request
     */
    @PUT("wx/api/login/binding")
    Observable<HttpResponse<Boolean>> bindPhone(@Body BindPhoneRequest request);


}
