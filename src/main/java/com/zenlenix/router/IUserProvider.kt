/*
 * ARouter provider contract exposing the current user, token, name and login state, plus login,
 * user-info and logout actions.
 */
package com.zenlenix.router

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenlenix.db.User
import com.zenlenix.mvp.MvpCallback
import com.miroto.activity.lib.result.ResultObserver

interface IUserProvider : IProvider{

    val user: User?

    val token:String?

    val userName:String?

    val isLogin:Boolean

    /**
     * 执行登录
     */
    fun toLogin(activity: AppCompatActivity, isLaunch: Boolean, result: ResultObserver)

    /**
     * Same login entry as the activity overload, but launched from a fragment.
     */
    fun toLogin(fragment: Fragment, isLaunch: Boolean, result: ResultObserver)

    /**
     * Reports the user through MvpCallback's success, failure, error and completion methods.
     */
    fun getUserInfo(callback: MvpCallback<User>)

    fun logout()
}
