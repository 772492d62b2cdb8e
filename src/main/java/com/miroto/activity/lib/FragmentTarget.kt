package com.miroto.activity.lib

import android.app.Fragment
import android.content.Context
import android.content.Intent
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultRequest
import io.reactivex.Observable

class FragmentTarget(private val fragment: Fragment) : Target {

    override fun getContext(): Context = fragment.activity

    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultRequest.with(fragment).startForResult(intent, requestCode)
    }
}
