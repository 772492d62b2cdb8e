package com.zenlenix

import android.app.Application
import android.content.Context
import com.zenlenix.db.model.CommonDataModel
import com.zenlenix.db.model.UserDbModel

/**
 * The app-wide session: the login token and the selected baby. Both are kept in memory and, when
 * not yet set in this run, read back from the stored login.
 */
open class BaseApplication : Application() {

    private var token: String? = null
    private var babyId = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun getContext(): Context = applicationContext

    fun getToken(): String? {
        if (token.isNullOrEmpty()) {
            token = UserDbModel.getUser()?.token
        }
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }

    fun getBabyId(): Int {
        if (babyId == 0) {
            babyId = CommonDataModel.getCommonData()?.babyId ?: 0
        }
        return babyId
    }

    fun setBabyId(babyId: Int) {
        this.babyId = babyId
    }

    companion object {
        lateinit var instance: BaseApplication

        val currentBabyId: Int
            get() = instance.getBabyId()

        fun get(): Context = instance

        fun getContext(): Context = instance.getContext()

        fun getUserId(): Int = UserDbModel.getUserId()

        fun getCustomerId(): Int = UserDbModel.getUserId()

        fun getBabyId(): Int = instance.getBabyId()

        fun setUserToken(token: String?) {
            instance.setToken(token)
        }
    }
}
