/*
 * Transformer that subscribes on RxJava's single shared thread and observes on the main thread.
 */
package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleMainScheduler<T> : BaseScheduler<T> {
    constructor() : super(Schedulers.single(), AndroidSchedulers.mainThread()) {}
}
