/*
 * Factory that returns a new IO-to-main transformer for any type parameter.
 */
package com.zenlenix.rx

object SchedulerUtil {

    fun <T> ioToMain(): IOMainScheduler<T> {
        return IOMainScheduler()
    }
}
