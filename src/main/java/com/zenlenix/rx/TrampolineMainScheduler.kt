/*
 * Transformer that subscribes on the trampoline scheduler, which queues work on the current
 * thread, and then observes on the main thread.
 */
package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrampolineMainScheduler<T> : BaseScheduler<T> {
    constructor() : super(Schedulers.trampoline(), AndroidSchedulers.mainThread()) {}
}
