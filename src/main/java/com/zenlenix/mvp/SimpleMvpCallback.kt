/*
 * Two-way callback: nullable data on success, or a code and nullable message.
 */
package com.zenlenix.mvp

interface SimpleMvpCallback<T> {
    fun onSuccess(data: T?)
    fun onError(code: Int, msg: String?)
}
