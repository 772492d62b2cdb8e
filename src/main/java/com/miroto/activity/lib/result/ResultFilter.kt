package com.miroto.activity.lib.result

import android.app.Activity
import io.reactivex.functions.Predicate

/**
 * Lets only results that came back as RESULT_OK through.
 */
class ResultFilter : Predicate<ActivityResultInfo> {
    override fun test(info: ActivityResultInfo): Boolean = info.resultCode == Activity.RESULT_OK
}
