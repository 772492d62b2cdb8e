package com.miroto.activity.lib

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultRequest
import io.reactivex.Observable

class AppCompatTarget(private val activity: AppCompatActivity) : Target {

    override fun getContext(): Context = activity

    override fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultRequest.with(activity).startForResult(intent, requestCode)
    }
}
