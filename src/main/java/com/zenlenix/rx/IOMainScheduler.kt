/*
 * Transformer that subscribes on the IO scheduler and observes on the main thread.
 */
package com.zenlenix.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IOMainScheduler<T>() : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
