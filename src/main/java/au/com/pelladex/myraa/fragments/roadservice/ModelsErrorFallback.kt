package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Falls back to an empty model list when loading the models fails
internal object ModelsErrorFallback : Function<Throwable, ObservableSource<List<String>>> {
    /**
     * Failures within one make's load end there, so makeSubject's chain keeps handling later
     * makes.
     */
    override fun apply(it: Throwable): ObservableSource<List<String>> = Observable.just(emptyList<String>())
}
