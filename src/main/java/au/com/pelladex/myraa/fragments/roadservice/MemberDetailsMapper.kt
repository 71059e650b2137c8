/*
 * Unwraps an optional member so downstream operators see only real values. None becomes an
 * Observable that completes with no items, and Some becomes one that emits its value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object MemberDetailsMapper : Function<Option<MemberDetailsViewModel>, Observable<MemberDetailsViewModel>> {
    override fun apply(it: Option<MemberDetailsViewModel>): Observable<MemberDetailsViewModel> =
        when (it) {
            is None -> Observable.empty()
            is Some -> Observable.just(it.t)
        }
}
