/*
 * Turns any error into one RoadServiceState.Error with a fixed call-us message. It first logs the
 * throwable under RoadServicePresenter's class name, so a failure becomes a state rather than a
 * terminated stream.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object ActionFromStateErrorMapper : Function<Throwable, SingleSource<out RoadServiceState>> {

    override fun apply(it: Throwable): Single<RoadServiceState.Error> {
        Log.e(RoadServicePresenter::class.java.simpleName, "error in getActionFromState", it)
        return Single.just(
            RoadServiceState.Error(
                "Something\u2019s gone wrong. Please call us on 555 0100 to send for Road Service."
            )
        )
    }
}
