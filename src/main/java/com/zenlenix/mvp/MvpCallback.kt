/*
 * Callback for a typed result, a coded failure, an error, and completion.
 */
package com.zenlenix.mvp

interface MvpCallback<T> {

    fun onFailure(code: Int, msg: String)

    fun onError()

    fun onSuccess(data: T)

    fun onComplete()
}
