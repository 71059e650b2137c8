/*
 * Builds the tracking state after a job is created. The CreateEvent state's data and member
 * details are bundled into LoggedInData, together with its eligibility and the response's
 * appJobId. Any other state type makes the cast throw.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.CreateJobResponse

import io.reactivex.functions.Function

internal class TrackEventMapper(private val state: RoadServiceState) :
    Function<CreateJobResponse, RoadServiceState.TrackEvent> {

    override fun apply(it: CreateJobResponse) =
        RoadServiceState.TrackEvent(
            LoggedInData(
                (state as RoadServiceState.CreateEvent).loggedInState.data,
                (state as RoadServiceState.CreateEvent).loggedInState.login.memberDetails
            ),
            (state as RoadServiceState.CreateEvent).loggedInState.login.eligibility,
            it.appJobId
        )
}
