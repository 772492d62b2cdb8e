/*
 * Holds ARouter path constants for the user and location providers, the login activity, and the
 * notification fragment.
 */
package com.zenlenix.router

class RouterManager {

    companion object {

        const val PROVIDER_URL_USER:String = "/user/provider"
        const val PROVIDER_URL_LOCATION_BAIDU:String = "/location/baidu/provider"

        const val ACTIVITY_URL_LOGIN = "/login/activity"
        /**
         * FragmentUtil navigates to this path.
         */
        const val FRAGMENT_URL_NOTIFICATION = "/supervisor/fragment"
    }
}
