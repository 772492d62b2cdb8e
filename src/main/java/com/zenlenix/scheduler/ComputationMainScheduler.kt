package com.zenlenix.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 内存密集型或CPU密集型操作
 */
class ComputationMainScheduler<T>: BaseScheduler<T>(Schedulers.computation(),AndroidSchedulers.mainThread()) {

}
