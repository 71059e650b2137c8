/*
 * Gives each subscriber one empty list and then completion, by delegating to Observable.just.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

private object RoadServiceDialogFragmentOnResume2 : ObservableSource<Any> {
    override fun subscribe(observer: Observer<in Any>) {
        Observable.just<Any>(emptyList<Any>()).subscribe(observer)
    }
}
