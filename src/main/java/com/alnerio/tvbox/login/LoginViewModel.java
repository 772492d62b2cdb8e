/*
 * Runs the login, code-sending and phone-binding requests through one LoginHttpModel and turns
 * each callback into a value on an observable field. Each request writes its success to one field
 * and its failure message to another. Mobile and WeChat login share loginState and errorMessage.
 * All three code-sending methods share codeSent and codeError, and phone binding uses bindResult
 * and bindError.
 */
package com.alnerio.tvbox.login;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.model.LoginHttpModel;
import com.zenlenix.net.response.LoginResponse;
import com.miroto.xlog.Logger;

import org.jetbrains.annotations.NotNull;

public class LoginViewModel extends AndroidViewModel {
    public ObservableData<Boolean> loginState = new ObservableData<>();
    public ObservableData<String> errorMessage = new ObservableData<>();
    public ObservableData<Void> codeSent = new ObservableData<>();
    public ObservableData<String> codeError = new ObservableData<>();
    public ObservableData<Boolean> bindResult = new ObservableData<>();
    public ObservableData<String> bindError = new ObservableData<>();

    /**
     * One LoginHttpModel is created for each view model instance, unlike the shared instance that
     * LessonViewModel uses.
     */
    private LoginHttpModel httpModel = new LoginHttpModel();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void loginByMobile(String phone, String code) {
        httpModel.loginMobile(phone, code, new HttpResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Logger.e();
                // Mobile login signals success with call() and does not look at the response.
                loginState.call();
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                errorMessage.setValue(msg);
            }
        });
    }

    /**
     * The three public senders differ only in the type string passed to sendCode. All of them
     * report through codeSent and codeError, so observers cannot tell which kind of code was sent.
     */
    public void sendLoginCode(String phone) {
        sendCode("1000", phone);
    }

    public void sendBindCode(String phone) {
        sendCode("1001", phone);
    }

    public void sendVerifyCode(String phone) {
        sendCode("3001", phone);
    }

    private void sendCode(String type, String phone) {
        httpModel.verifyCode(phone, type, new HttpResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aLong) {
                codeSent.call();
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                codeError.setValue(msg);
            }
        });
    }

    /**
     * 使用微信授权码登录
     */
    public void loginWithWechat(String code) {
        httpModel.loginWX(3, code, new HttpResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Logger.e();
                // The string is compared as "1".equals(...), so a null isMainCustomer counts as
                // not "1". For example, isMainCustomer "1" with an empty mobile gives FALSE, while
                // isMainCustomer "0" gives TRUE whatever the mobile value.
                if ("1".equals(loginResponse.customerRes.isMainCustomer) && TextUtils.isEmpty(loginResponse.customerRes.mobile)) {
                    //主账号且未绑定手机号
                    loginState.setValue(Boolean.FALSE);
                } else {
                    //登陆成功
                    loginState.setValue(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                errorMessage.setValue(msg);
            }
        });
    }

    public void bindPhone(String phone, String code) {
        httpModel.bindPhone(phone, code, new HttpResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.e();
                // The server's Boolean is passed on as is, so a false here is a success callback
                // carrying false, not a failure.
                bindResult.setValue(aBoolean);
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                bindError.setValue(msg);
            }
        });
    }
}
