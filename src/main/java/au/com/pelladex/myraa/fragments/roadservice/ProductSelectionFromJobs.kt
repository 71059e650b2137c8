/*
 * Builds the product selection state from fetched active jobs, keeping login, eligibility and the
 * state to return to on back.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import io.reactivex.functions.Function

internal class ProductSelectionFromJobs(val state: RoadServiceState)
	: Function<List<RoadsideJob>, RoadServiceState.ProductSelection> {
	override fun apply(jobs: List<RoadsideJob>): RoadServiceState.ProductSelection {
		// Throws unless the state is LoadingProductSelection.
		state as RoadServiceState.LoadingProductSelection
		return RoadServiceState.ProductSelection(
				login = state.login,
				eligibility = state.eligibility,
				jobs = jobs,
				prevState = state.prevState)
	}
}
