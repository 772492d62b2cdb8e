/*
 * Transformer that runs upstream work on the computation pool and delivers results on Android's
 * main thread.
 */
package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComputationMainScheduler<T> : BaseScheduler<T> {
    constructor() : super(Schedulers.computation(), AndroidSchedulers.mainThread()) {}
}
