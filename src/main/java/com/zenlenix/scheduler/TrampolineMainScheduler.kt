package com.zenlenix.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 通过排队在当前线程中执行任务，而不是运行任务
 */
class TrampolineMainScheduler<T>: BaseScheduler<T>(Schedulers.trampoline(),AndroidSchedulers.mainThread()) {

}
