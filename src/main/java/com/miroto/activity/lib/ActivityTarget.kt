package com.miroto.activity.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultRequest
import io.reactivex.Observable

class ActivityTarget(private val activity: Activity) : Target {

    override fun getContext(): Context = activity

    override fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultRequest.with(activity).startForResult(intent, requestCode)
    }
}
