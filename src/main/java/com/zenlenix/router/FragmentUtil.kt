/*
 * Looks up the notification fragment through ARouter by its path in RouterManager.
 */
package com.zenlenix.router

import android.support.v4.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

class FragmentUtil {
    companion object {
        val notificationTabFragment: Fragment?
            get() {
                val o = ARouter.getInstance().build(RouterManager.FRAGMENT_URL_NOTIFICATION)
                        .navigation()
                // A null result gives null, and any other result is cast to Fragment, which throws
                // if it is some other type.
                return if (o!=null){
                    o as Fragment?
                }else null
            }
    }
}
