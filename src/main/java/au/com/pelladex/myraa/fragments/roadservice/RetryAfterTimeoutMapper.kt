/*
 * Sends each incoming error through RetryDelayFunction: HTTP 408 emits after two minutes, and any
 * other error is re-emitted as an error.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.Flowable
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

internal object RetryAfterTimeoutMapper : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(it: Flowable<Throwable>): Flowable<*> =
        it.flatMapSingle(RetryDelayFunction(it))
}
