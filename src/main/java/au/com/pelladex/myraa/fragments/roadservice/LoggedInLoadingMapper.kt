/*
 * Combines the params held by a RequestingLogin state with newly obtained member details into
 * LoggedInLoading; any other state type makes the cast throw.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import io.reactivex.functions.Function

internal class LoggedInLoadingMapper(private val state: RoadServiceState) :
    Function<MemberDetailsViewModel, RoadServiceState.LoggedInLoading> {

    override fun apply(it: MemberDetailsViewModel) =
        RoadServiceState.LoggedInLoading(
            (state as RoadServiceState.RequestingLogin).params,
            it
        )
}
