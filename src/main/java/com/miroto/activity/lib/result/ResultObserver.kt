package com.miroto.activity.lib.result

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Observer of activity results in which only onNext needs overriding.
 */
abstract class ResultObserver : Observer<ActivityResultInfo> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ActivityResultInfo) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
