/*
 * RxJava 2 helpers that fix the threads a stream runs on, wrap a nullable value as an Observable,
 * and retry a Single after a delay. The extension forms carry the logic. The @JvmName top-level
 * functions expose the same calls under distinct names.
 */
package au.com.pelladex.myraa.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The upstream work runs on the io scheduler, and results are delivered on the Android main
 * thread.
 */
fun<T> Single<T>.runOnIo(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun<T> Observable<T>.runOnIo(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Completable.runOnIo(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Both subscription and delivery happen on the main thread.
 */
fun<T> Single<T>.runOnMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun<T> Observable<T>.runOnMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun Completable.runOnMain(): Completable = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

/**
 * The extension Single<T>.runOnIo() already compiles to a static runOnIo(Single), so this wrapper
 * needs another JVM name to avoid a clash.
 */
@JvmName("runOnIoOf")
fun<T> runOnIo(single: Single<T>): Single<T> = single.runOnIo()
/**
 * Both wrappers share the JVM name runOnMainOf, which works because their parameter types differ
 * and they become overloads.
 */
@JvmName("runOnMainOf")
fun<T> runOnMain(observable: Observable<T>): Observable<T> = observable.runOnMain()
@JvmName("runOnMainOf")
fun<T> runOnMain(single: Single<T>): Single<T> = single.runOnMain()

/**
 * Every error resubscribes after the given delay, with no limit on the number of attempts.
 */
fun<T> Single<T>.retryAfter(time: Long, units: TimeUnit): Single<T> = retryWhen { it.delay(time, units) }

/**
 * A null receiver gives an Observable that completes without emitting, and a non-null one emits
 * the value once.
 */
fun<T : Any> T?.justOrEmpty(): Observable<T> = when {
	this != null -> Observable.just(this)
	else -> Observable.empty()
}

@JvmName("justOrEmptyOf")
fun<T : Any> justOrEmpty(value: T?): Observable<T> = value.justOrEmpty()
