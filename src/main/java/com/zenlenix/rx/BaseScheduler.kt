/*
 * Provides reusable RxJava transformers that run subscription work on one scheduler and deliver
 * results on another, applied through compose(). Subclasses only choose the two schedulers. Each
 * apply overload handles one reactive type with the same two steps.
 */
package com.zenlenix.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import org.reactivestreams.Publisher

/**
 * One instance implements all five transformer interfaces, so the same object can be passed to
 * compose on Observable, Single, Maybe, Completable or Flowable. The Completable overload does not
 * use T.
 */
abstract class BaseScheduler<T>(private val subscriberOnScheduler: Scheduler, private val observableOnScheduler: Scheduler) : ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer, FlowableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // subscribeOn sets where the upstream subscription starts, and observeOn then moves
        // downstream signals to the second scheduler, so callers receive results on that scheduler
        // whatever thread produced them.
        return upstream
                .subscribeOn(subscriberOnScheduler)
                .observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
                .subscribeOn(subscriberOnScheduler)
                .observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream
                .subscribeOn(subscriberOnScheduler)
                .observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Completable): CompletableSource {
        return upstream
                .subscribeOn(subscriberOnScheduler)
                .observeOn(observableOnScheduler)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream
                .subscribeOn(subscriberOnScheduler)
                .observeOn(observableOnScheduler)
    }
}
