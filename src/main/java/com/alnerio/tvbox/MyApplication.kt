package com.alnerio.tvbox

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.zenlenix.db.DbManager
import com.zenlenix.net.RetrofitClient

/**
 * The running application: the current screens' session (BaseApplication) and the older screens'
 * application (JTApplication) in one. The server address is the online_head_url setting.
 */
class MyApplication : JTApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        RetrofitClient.BASE_URL = getString(R.string.online_head_url)
        DbManager.getInstance().init(this)
    }

    companion object {
        lateinit var instance: MyApplication

        fun get(): Context = instance

        private var proxy: HttpProxyCacheServer? = null

        /** The video cache proxy, made on first use. */
        @JvmStatic
        fun getProxy(): HttpProxyCacheServer {
            return proxy ?: HttpProxyCacheServer(instance).also { proxy = it }
        }
    }
}
