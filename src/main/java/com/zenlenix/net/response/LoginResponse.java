/*
 * Result of a mobile or WeChat-path login with customer and baby data and registration flags. It
 * implements Serializable.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.BabyInfoRes;
import com.zenlenix.net.bean.CustomerRes;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public boolean isRegister;
    public boolean isNeedBindBaby;//是否需要绑定宝宝
    public boolean isMobileExist;//手机号是否已存在
    public CustomerRes customerRes; //用户信息
    /**
     * LoginHttpModel turns a null value here into an error and skips saving the login.
     */
    public BabyInfoRes babyInfoRes; //宝宝信息
    public String unionId;
    public String openId;
}
