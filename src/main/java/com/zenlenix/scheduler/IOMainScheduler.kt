package com.zenlenix.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程池  I/O 操作
 */
class IOMainScheduler<T>: BaseScheduler<T>(Schedulers.io(),AndroidSchedulers.mainThread()) {

}
