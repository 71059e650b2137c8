/*
 * Defines the presenter, model and view roles for the hub screen: the presenter drives the view
 * from the model's landing data and fetched jobs.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import io.reactivex.Single

class RoadServiceCMOHubContract private constructor() {
    interface Presenter {
        fun subscribe()
        fun unsubscribe()
    }
    
    interface Model {
        val cmoData: CmoLandingData
        fun fetchJobs(): Single<List<RoadsideJob>>
    }
    
    interface View {
        fun showLoading()
        fun showError()
        /**
         * Receives pairs of rego and job id, whether a create button should show, and the personal
         * product and job, either of which may be null.
         */
        fun updateView(
                cmoJobs: List<Pair<String, String>>,
                currentTrackingRego: String?,
            showCreateCMOButton: Boolean,
            personalRoadsideProduct: RoadsideProduct?,
            personalJob: RoadsideJob?
        )
    }
}
