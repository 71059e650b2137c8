/*
 * Extension functions that run an Observable through LifecycleAwareSubscriber, so the subscription
 * follows the owner's resume and pause. The lambda overload wraps its two callbacks in an
 * Observer.
 */
package au.com.pelladex.myraa.utils

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    subscriber: Observer<T>
): LifecycleAwareSubscriber<T> {
    // Constructing the object is what registers it with the lifecycle. No subscription exists
    // until the first resume.
    val subscription = LifecycleAwareSubscriber(lifecycleOwner, this, subscriber)
    return subscription
}

fun <T> Observable<T>.subscribeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
): LifecycleAwareSubscriber<T> = subscribeWithLifecycle(lifecycleOwner, object : Observer<T> {
    // Completion is dropped, so callers of this overload get no signal when the stream ends.
    override fun onComplete() = Unit
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(t: T) = onNext.invoke(t)
    override fun onError(e: Throwable) = onError.invoke(e)
})
