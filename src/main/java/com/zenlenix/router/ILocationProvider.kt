/*
 * ARouter provider contract for requesting location at an interval with a callback, and for
 * starting, restarting, stopping and releasing locating.
 */
package com.zenlenix.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenlenix.listener.LocationCallback

interface ILocationProvider : IProvider{
    /**
     * 请求定位
     */
    fun startLocation(intervalTime: Int,callback: LocationCallback)

    fun start()

    fun restart()

    fun stop()

    fun release()

    fun isStart():Boolean
}
