/*
 * Result callback with no data: success, coded failure, or error message.
 */
package com.zenlenix.mvp

interface SimpleCallback {
    fun onSuccess()

    fun onFailure(code: Int, msg: String)

    fun onError(msg: String)
}
