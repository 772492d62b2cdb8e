package com.zenlenix.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 使用新线程方式
 */
class NewThreadMainScheduler<T>: BaseScheduler<T>(Schedulers.newThread(),AndroidSchedulers.mainThread()) {

}
