/*
 * Each call builds a new IOMainScheduler, pairing Schedulers.io() with the Android main thread.
 */
package com.zenlenix.scheduler

object SchedulerUtil {
    fun <T>ioToMain():IOMainScheduler<T>{
        return IOMainScheduler<T>()
    }
}
