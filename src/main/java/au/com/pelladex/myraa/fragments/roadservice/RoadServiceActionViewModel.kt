/*
 * Relays back, cancel and road service action events from callers to subscribers. Each on method
 * emits onto its own PublishSubject, and each subject is exposed only as an Observable.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RoadServiceActionViewModel : ViewModel() {

    /**
     * PublishSubject replays nothing, so an event emitted before a subscriber attaches never
     * reaches it.
     */
    private val backPressedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val actionSubject: PublishSubject<RoadServiceAction> = PublishSubject.create()
    private val cancelPressedSubject: PublishSubject<Unit> = PublishSubject.create()

    val cancelPressedObservable: Observable<Unit> = cancelPressedSubject
    val backPressedObservable: Observable<Unit> = backPressedSubject
    val actionObservable: Observable<RoadServiceAction> = actionSubject

    fun onCancelPressed() {
        cancelPressedSubject.onNext(Unit)
    }

    fun onBackPressed() {
        backPressedSubject.onNext(Unit)
    }

    fun onAction(action: RoadServiceAction) {
        actionSubject.onNext(action)
    }
}
