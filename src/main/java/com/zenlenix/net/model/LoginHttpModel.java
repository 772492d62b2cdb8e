/*
 * Sends the login, SMS-code and phone-binding requests and hands each decoded result to a
 * HttpResultCallback. Every method builds its request or arguments and calls LoginApiService. It
 * then passes the reply through ApiResponseFunc, keeps only the data field, applies
 * SchedulerUtil.INSTANCE.ioToMain() and subscribes an RxHttpObserver that wraps the callback. The
 * two login paths also reject a reply with no babyInfoRes and store an accepted one through
 * UserDbModel.saveLoginData before the callback receives it. bindPhone reads the stored user from
 * UserDbModel to fill in the customer id.
 */
package com.zenlenix.net.model;

import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.rx.SchedulerUtil;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ApiRetrofit;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.LoginApiService;
import com.zenlenix.net.request.BindPhoneRequest;
import com.zenlenix.net.request.LoginRequest;
import com.zenlenix.net.request.SmsCodeRequest;
import com.zenlenix.net.response.LoginResponse;

public class LoginHttpModel extends BaseModel<LoginApiService> {

    /**
     * mApi is built from ApiRetrofit for RetrofitClient.BASE_URL; loginMobile, verifyCode and
     * loginWX call through it.
     */
    public LoginHttpModel() {
        mApi = ApiRetrofit.getInstance(RetrofitClient.BASE_URL).create(LoginApiService.class);
    }


    /**
     * 手机号登录，登录成功后保存登录数据
     */
    public void loginMobile(String mobile, String smsCode, HttpResultCallback<LoginResponse> callback) {
        LoginRequest request = new LoginRequest();
        request.mobile = mobile;
        request.smsCode = smsCode;
        // The null check runs in doOnNext after data is unwrapped and before the save. A thrown
        // IllegalArgumentException ends the stream with onError and reaches the observer, so
        // nothing is saved for an account without a baby.
        mApi.login(request).map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .doOnNext(response -> {
                    if (response.babyInfoRes == null) {
                        throw new IllegalArgumentException("当前账号未绑定任何宝宝，请绑定后继续操作，如有疑问请联系客服");
                    }
                    UserDbModel.saveLoginData(response);
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * verify code
     */
    public void verifyCode(String mobile, String type, HttpResultCallback<Boolean> callback) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        request.type = type;
        // The result is the Boolean data field of the reply; mobile and type are sent exactly as
        // given.
        mApi.verifyCode(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }


    /**
     * 微信登录，登录成功后保存登录数据
     */
    public void loginWX(int sex, String headimg, HttpResultCallback<LoginResponse> callback) {
        // wxlogin takes headimg before sex, the reverse of this method's parameter order. It uses
        // the same reject-then-save step as loginMobile, with its own message.
        mApi.wxlogin(headimg, sex).map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .doOnNext(response -> {
                    if (response.babyInfoRes == null) {
                        throw new IllegalArgumentException("当前账号未添加任何宝宝，请添加后继续操作，或者联系客服");
                    }
                    UserDbModel.saveLoginData(response);
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }


    /**
     * 绑定手机号接口
     */
    public void bindPhone(String mobile, String smsCode, HttpResultCallback<Boolean> callback) {
        User userBean = UserDbModel.getUser();
        // With no stored user, customerId falls back to 0 and the request is still sent.
        int customerId = userBean != null ? userBean.id : 0;
        BindPhoneRequest request = new BindPhoneRequest();
        request.customerId = customerId;
        request.mobile = mobile;
        request.smsCode = smsCode;
        // A new LoginApiService is created from RetrofitClient.getInstance() here instead of going
        // through mApi.
        RetrofitClient.getInstance().create(LoginApiService.class).bindPhone(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
