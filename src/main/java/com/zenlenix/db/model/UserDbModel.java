/*
 * Static helpers that keep the locally stored user record in step with server responses, through
 * the UserDao from DbManager. The save methods load the record by customer id, create it when
 * absent, copy the response fields over and persist it. getUser, getUserId and isLogin read it
 * back through load with no argument. saveLoginData handles a whole login: it stores the raw
 * response as JSON, saves the baby and user records, then updates the application-wide token and
 * baby id.
 */
package com.zenlenix.db.model;

import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.User;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.response.CustomerInfoResponse;
import com.zenlenix.net.response.LoginResponse;
import com.zenlenix.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

/**
 * 用户信息DbModel
 */

public class UserDbModel {

    /**
     * 获取当前登录的用户信息
     * @return 用户信息
     */
    public static User getUser() {

        // Callers here treat a null result as no stored user.
        return getDao().load();
    }

    /**
     * 保存用户信息，如果已经存在则更新，不存在则重新insert
     * @param customerRes 服务端返回的信息
     * @return user
     */
    public static User save(@NotNull CustomerRes customerRes){
        User user = getDao().load(customerRes.customerId);
        if (user == null) {
            user = new User();
            user.id = customerRes.customerId;
        }
        //token保证不更新为空
        if (!TextUtils.isEmpty(customerRes.token)) {
            user.token = customerRes.token;
        }
        // Every field below is overwritten, including with nulls from the response; only the token
        // is guarded.
        user.username = customerRes.username;
        user.courseNum = customerRes.courseNum;
        user.dateCreated = customerRes.dateCreated;
        user.familyId = customerRes.familyId;
        user.firstPurchageChannelId = customerRes.firstPurchageChannelId;
        user.gender = customerRes.gender;
        user.headimg = customerRes.headimg;
        user.isMainCustomer = customerRes.isMainCustomer;
        user.mobile = customerRes.mobile;
        user.nickname = customerRes.nickname;
        user.realname = customerRes.realname;
        user.registerChannelId = customerRes.registerChannelId;
        user.status = customerRes.status;
        user.totalCost = customerRes.totalCost;
        user.type = customerRes.type;

        user.save();
        return user;
    }

    /**
     * Does nothing when no user is stored.
     */
    public static void insertPhone(String phone) {
        User user = getUser();
        if (user != null) {
            user.mobile = phone;
            user.save();
        }
    }

    /**
     * 获取用户id
     * @return 用户id
     */
    public static int getUserId() {
        User user = UserDbModel.getUser();
        if (user != null) {
            return user.id;
        }else {
            // 0 stands for no stored user.
            return 0;
        }
    }

    public static User saveCustomerInfo(CustomerInfoResponse customerInfoResponse){
        User user = getDao().load(customerInfoResponse.customerId);
        if (user == null) {
            user = new User();
            user.id = customerInfoResponse.customerId;
        }
        // Unlike save, the token is copied even when empty, which then makes isLogin false.
        // Mobile, status, totalCost and the channel ids are not set here, so an existing record
        // keeps them.
        user.token = customerInfoResponse.token;

        user.id = customerInfoResponse.customerId;
        user.username = customerInfoResponse.username;
        user.courseNum = customerInfoResponse.courseNum;
        user.dateCreated = customerInfoResponse.dateCreated;
        user.familyId = customerInfoResponse.familyId;
        user.gender = customerInfoResponse.gender;
        user.headimg = customerInfoResponse.headimg;
        user.isMainCustomer = customerInfoResponse.isMainCustomer;
        user.nickname = customerInfoResponse.nickname;
        user.realname = customerInfoResponse.realname;
        user.type = customerInfoResponse.type;

        user.save();

        return user;
    }


    /**
     * 清除数据
     */
    public static void clearUser() {
        getDao().deleteAll();
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        User user = getUser();

        // Logged in means a stored user with a non-empty token.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    public static UserDao getDao() {
        return DbManager.getInstance().getDataBase().userDao();
    }

    public static void saveLoginData(LoginResponse loginResponse) {
        // Both babyInfoRes and customerRes must be non-null, since their fields are read below;
        // the global token is set only after both database writes.
        Gson gson = new Gson();
        String json = gson.toJson(loginResponse);

        //1 保存到sp
        SharedPreferencesUtil.put(BaseApplication.instance.getContext(), "key_login_json", json);
        //2 保存到数据库
        BabyDbModel.save(loginResponse.babyInfoRes);
        UserDbModel.save(loginResponse.customerRes);
        //3 更新全局数据
        BaseApplication.instance.setToken(loginResponse.customerRes.token);
        BaseApplication.instance.setBabyId(loginResponse.babyInfoRes.babyId);
        CommonDataModel.updateBabyId(loginResponse.babyInfoRes.babyId);
    }
}
