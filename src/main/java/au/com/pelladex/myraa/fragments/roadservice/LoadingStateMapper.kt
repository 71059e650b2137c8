/*
 * Picks the state that follows Loading once the stored member details, if any, are known, and
 * wraps that state in a Single.
 */
package au.com.pelladex.myraa.fragments.roadservice

import arrow.core.Option

import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import io.reactivex.Single
import io.reactivex.functions.Function

internal class LoadingStateMapper(private val state: RoadServiceState) :
    Function<Option<MemberDetailsViewModel>, Single<out RoadServiceState>> {
    override fun apply(memberDetails: Option<MemberDetailsViewModel>): Single<out RoadServiceState> {
        // orNull turns None into null, so a missing member always ends in a login request, either
        // directly or inside an emergency check.
        val n = memberDetails.orNull()
        val nonNullState: RoadServiceState =
            if (n != null) {
                RoadServiceState.LoggedInLoading(
                    (state as RoadServiceState.Loading).params,
                    n
                )
            } else {
                (
                    if ((state as RoadServiceState.Loading).params !=
                        null
                    ) {
                        RoadServiceState.RequestingLogin(
                            (state as RoadServiceState.Loading).params
                        )
                    } else {
                        // Null params reach the login request only after the emergency check,
                        // while non-null params go straight to RequestingLogin. Every branch casts
                        // state to Loading, which throws if state is another type.
                        RoadServiceState.CheckingForEmergency(
                            RoadServiceState.RequestingLogin(((state as RoadServiceState.Loading).params))
                        )
                    }
                    )
            }

        return Single.just(nonNullState)
    }
}
