/*
 * Ties an Observable subscription to a LifecycleOwner. The object registers itself with the
 * lifecycle when constructed, subscribes on every resume and disposes the subscription on every
 * pause. Events pass through to the given Observer.
 */
package au.com.pelladex.myraa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.SerialDisposable
import io.reactivex.observers.DisposableObserver

class LifecycleAwareSubscriber<T>(
    lifecycleOwner: LifecycleOwner,
    val observable: Observable<T>,
    val subscriber: Observer<T>
) : LifecycleObserver {
    private val subscription: SerialDisposable = SerialDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        // The wrapper forwards onNext, onError and onComplete only, so the given Observer's
        // onSubscribe is never called.
        val observer = object : DisposableObserver<T>() {
            override fun onComplete() = subscriber.onComplete()
            override fun onNext(t: T) = subscriber.onNext(t)
            override fun onError(e: Throwable) = subscriber.onError(e)
        }
        // SerialDisposable.set disposes any previous subscription, so repeated resumes never leave
        // two subscriptions running.
        subscription.set(observable.subscribeWith(observer))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        // Setting null disposes the current subscription but keeps the container usable, so the
        // next resume can subscribe again.
        subscription.set(null)
    }
}
