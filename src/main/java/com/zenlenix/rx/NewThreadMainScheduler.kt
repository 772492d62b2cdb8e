/*
 * Transformer that starts each subscription on a new thread and delivers results on the main
 * thread.
 */
package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewThreadMainScheduler<T> : BaseScheduler<T> {
    constructor() : super(Schedulers.newThread(), AndroidSchedulers.mainThread()) {}
}
