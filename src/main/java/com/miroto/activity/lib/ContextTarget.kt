/*
 * Adapts a bare Context to the Target interface: getContext returns the wrapped value, and both
 * start methods go through it. A result request is handed to ActivityResultRequest only if the
 * context is an Activity at runtime; otherwise the caller gets an Observable that completes
 * without emitting.
 */
package com.miroto.activity.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultRequest
import io.reactivex.Observable

class ContextTarget(private val context: Context): Target {

    override fun getContext(): Context {
        return context
    }

    override fun startActivity(intent: Intent) {
        getContext().startActivity(intent)
    }

    // Results can only be delivered when the context is an Activity; otherwise nothing is emitted.
    override fun startActivityForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return if (getContext() is Activity) ActivityResultRequest.with(getContext() as Activity).startForResult(intent, requestCode) else Observable.empty()
    }

}
