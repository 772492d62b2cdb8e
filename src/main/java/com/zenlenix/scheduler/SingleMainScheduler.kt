package com.zenlenix.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 调度器是单线程调度器，这个调度器使用某个后台单线程来进行任务操作。
 */
class SingleMainScheduler<T>: BaseScheduler<T>(Schedulers.single(),AndroidSchedulers.mainThread()) {
}
