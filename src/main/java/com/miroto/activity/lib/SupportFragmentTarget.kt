package com.miroto.activity.lib

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ActivityResultRequest
import io.reactivex.Observable

class SupportFragmentTarget(private val fragment: Fragment) : Target {

    override fun getContext(): Context = fragment.requireContext()

    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return ActivityResultRequest.with(fragment).startForResult(intent, requestCode)
    }
}
