/*
 * Support-library counterpart of OnResultFragment: a headless, retained fragment that maps request
 * codes to subjects and starts activities from the support Fragment.
 */
package com.miroto.activity.lib.result

import android.content.Intent
import android.support.v4.app.Fragment
import android.util.SparseArray
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OnResultSupportFragment: Fragment() {

    private val mSubjects = SparseArray<PublishSubject<ActivityResultInfo>>()

    init {
        retainInstance = true
    }

    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return PublishSubject.create<ActivityResultInfo>().let {
            // Storing under an existing code replaces the earlier subject, which then never
            // receives a result.
            mSubjects.put(requestCode, it)
            // The activity starts on each subscription, not when this method returns.
            it.doOnSubscribe {
                startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Delivers one item and completion to the matching subject; unknown codes are ignored, and the
     * entry is always removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSubjects.get(requestCode)?.let {
            it.onNext(ActivityResultInfo(requestCode, resultCode, data))
            it.onComplete()
        }
        mSubjects.remove(requestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
