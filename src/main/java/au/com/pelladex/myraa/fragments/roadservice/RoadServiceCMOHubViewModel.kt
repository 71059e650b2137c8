/*
 * Serves as the hub model, holding the landing data and fetching jobs from the road service API,
 * unwrapping each response to its job list.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.lifecycle.ViewModel
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import io.reactivex.Single

class RoadServiceCMOHubViewModel(
		override val cmoData: CmoLandingData,
		private val roadServiceApi: RoadServiceApi
) : ViewModel(), RoadServiceCMOHubContract.Model {
	override fun fetchJobs(): Single<List<RoadsideJob>> {
		return roadServiceApi.getJobs().map {
			it.jobs
		}
	}
}
