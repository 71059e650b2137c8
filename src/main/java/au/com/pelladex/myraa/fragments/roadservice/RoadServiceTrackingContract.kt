/*
 * Groups the presenter, model and view interfaces of the road service tracking screen with the job
 * summary handed to the view. The private constructor leaves the outer class as a namespace only.
 * The model supplies state and enroute start time streams and one-shot distance and job lookups,
 * and the view receives job details, patrol and job locations, ETA and status changes.
 */
package au.com.pelladex.myraa.fragments.roadservice

import arrow.core.Option

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.utils.DistanceMatrixElement

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

class RoadServiceTrackingContract private constructor() {

    interface Presenter {
        fun subscribe()
        fun unsubscribe()
    }

    interface Model {
        val stateObservable: Observable<RoadServiceState>
        /**
         * The result is wrapped in an Option, so a missing distance element can arrive as an empty
         * value instead of null.
         */
        fun checkDistance(from: LatLng, to: LatLng): Single<Option<DistanceMatrixElement>>
        val updateEtaTimeInterval: Long
        fun trackEvent(jobId: String): Single<RoadsideJobDetails>
        val enrouteStartTimeObservable: Observable<RoadServiceEnrouteStartTime>
        fun setLastEnrouteStartTime(value: RoadServiceEnrouteStartTime)
    }

    /**
     * productName and rego may be null, but jobId is always present.
     */
    data class JobInfo(
        val productName: String?,
        val rego: String?,
        val jobId: String,
        val products: List<RoadsideProduct>
    )


    interface View {

        fun setJobDetails(jobDetails: JobInfo)
        fun showLoading()
        fun showPending()
        fun setPatrolLocation(location: LatLng)
        fun setJobLocation(location: LatLng)
        /**
         * Either may be null.
         */
        fun showEta(minutes: Int?, endTime: Date?)
        fun showArrived()
        fun showJobComplete()
        fun showJobCanceled()
        fun showEnroute()
    }
}
