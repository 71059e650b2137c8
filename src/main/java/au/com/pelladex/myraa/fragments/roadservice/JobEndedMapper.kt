/*
 * Maps a job-ending or follow-up action to the next state, given the state supplied at
 * construction.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal class JobEndedMapper(private val state: RoadServiceState) :
    Function1<RoadServiceAction, RoadServiceState?> {
    override fun invoke(it: RoadServiceAction): RoadServiceState? {
        // Completed and cancelled jobs map to fixed states. Tracking or creating another job casts
        // state to TrackEvent and reuses its login and eligibility; that cast throws
        // ClassCastException for any other state. Every other action yields null.
        val nonNullState =
            when (it) {
                is RoadServiceAction.JobCompleted -> RoadServiceState.JobComplete
                is RoadServiceAction.JobCancelled -> RoadServiceState.JobCancelled
                is RoadServiceAction.TrackAnotherJob,
                is RoadServiceAction.CreateAnotherJob,
                ->
                    RoadServiceState.LoadingProductSelection(
                        (state as RoadServiceState.TrackEvent).login,
                        (state as RoadServiceState.TrackEvent).eligibility,
                        state
                    )
                else -> null
            }
        return nonNullState
    }
}
