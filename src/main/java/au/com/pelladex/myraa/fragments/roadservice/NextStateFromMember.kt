package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import io.reactivex.functions.Function

internal class NextStateFromMember(val state: RoadServiceState)
	: Function<RoadServiceMember, RoadServiceState> {

	override fun apply(member: RoadServiceMember): RoadServiceState {
		// The cast throws ClassCastException unless the state is LoggedIn. After it, the state is
		// treated as LoggedIn for the rest of the method.
		state as RoadServiceState.LoggedIn
		val params = state.params
		// Order matters. Deep link params win over a CMO product, then personal jobs, then
		// roadside products.
		if (params != null) {
			// With deep link params we go to the job details. If we
			// no longer have the job then go to the job completed/final state.

			val job = member.roadsideJobs.firstOrNull { it.appJobId == params.jobId }

			return if (job != null) {
				RoadServiceState.TrackEvent(
						state.loggedInData,
						member,
						job.appJobId)

			} else {
				// The deep-linked jobId matches none of the member's jobs.
				RoadServiceState.JobComplete
			}

		} else if (member.hasCmoProduct()) {

			// If we login and have a CMO product then go to the product selection.

			return RoadServiceState.ProductSelection(
					state.loggedInData,
					member,
					member.roadsideJobs)

		} else if (member.roadsideJobs.isNotEmpty()) {

			// If we login and have Personal jobs then go directly to job details.

			val job = member.roadsideJobs.first()

			// With several personal jobs, only the first in list order is tracked.
			return RoadServiceState.TrackEvent(
					state.loggedInData,
					member,
					job.appJobId)

		} else if (member.roadsideProducts.isNotEmpty()) {

			// If we login and have roadside products then go to the location selection.

			return RoadServiceState.CheckingForEmergency(
					RoadServiceState.SelectingLocation(
							data = state.loggedInData.data,
							login = MemberProductDetails(
									memberDetails = state.loggedInData.memberDetails,
									eligibility = member,
									selectedProduct = ProductSelection.Personal(
											product = member.roadsideProducts[0])),
							null))
		} else {

			// Login data without any roadside products

			return RoadServiceState.Error(
					"Something’s gone wrong. Please call us on 00 00 00 to send for Road Service.")
		}
	}
}
