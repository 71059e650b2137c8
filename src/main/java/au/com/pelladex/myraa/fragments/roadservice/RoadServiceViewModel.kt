/*
 * Wraps the road service and distance-matrix network calls for the road service screens, and holds
 * the state those screens observe. Most calls pass straight to RoadServiceApi with runOnIo
 * applied, adding filtering, caching or error mapping where needed. Screen state and the enroute
 * start time live in BehaviorSubjects, so a new subscriber gets the latest value at once. Models
 * fetched for each make are cached in vehicleMakesMap and mirrored into currentModelsForMake,
 * which every getVehicleModels call rewrites.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import arrow.core.None
import arrow.core.Option
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.network.model.roadservice.CreateJobResponse
import au.com.pelladex.myraa.network.model.roadservice.Event
import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails
import au.com.pelladex.myraa.network.model.roadservice.ncoProductFlag
import au.com.pelladex.myraa.utils.DistanceMatrixElement
import au.com.pelladex.myraa.utils.GoogleDistanceApi
import au.com.pelladex.myraa.utils.GoogleDistanceMatrixLatLng
import au.com.pelladex.myraa.utils.SafetyQuestion
import au.com.pelladex.myraa.utils.runOnIo
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class RoadServiceViewModel(
    private val roadServiceApi: RoadServiceApi,
    private val googleDistanceApi: GoogleDistanceApi,
    private val mapsKey: String,
    override val safetyQuestions: List<SafetyQuestion>,
    override val updateEtaTimeInterval: Long,
    override val memberDetails: Observable<Option<MemberDetailsViewModel>>
) :
    ViewModel(), RoadServiceContract.Model,
    RoadServiceTrackingContract.Model {

    val location = MutableLiveData<LatLng>()

    /**
     * Seeded with a placeholder entry so subscribers get a value right away, before any real job
     * time is set.
     */
    private val enrouteStartTimeSubject = BehaviorSubject.createDefault(
        RoadServiceEnrouteStartTime("", Date())
    )

    override val enrouteStartTimeObservable: Observable<RoadServiceEnrouteStartTime> = enrouteStartTimeSubject

    /**
     * Emits only when the job id differs from the one held, so a repeat call for the same job
     * keeps the first start time instead of replacing it.
     */
    override fun setLastEnrouteStartTime(value: RoadServiceEnrouteStartTime) = enrouteStartTimeSubject.run {
        if (value?.jobId != this.value?.jobId) {
            onNext(value)
        }
    }


    /**
     * Created empty, because the Loading value below is written to the backing field without
     * running the setter, so subscribers receive nothing until state is first assigned.
     */
    private val stateSubject = BehaviorSubject.create<RoadServiceState>()

    override val stateObservable: Observable<RoadServiceState> = stateSubject

    override var state: RoadServiceState = RoadServiceState.Loading(null)
        set(value) {
            // Every assignment is pushed to stateSubject, including repeats of the same state.
            field = value
            stateSubject.onNext(value)
        }

    /**
     * Models by make, filled only by successful getVehicleModels requests, so a make whose request
     * failed is fetched again next time.
     */
    private val vehicleMakesMap = mutableMapOf<String, List<String>>()
    /**
     * The last model list chosen by getVehicleModels, and empty after a blank make or a failed
     * request.
     */
    var currentModelsForMake: List<String> = listOf()

    override fun getMemberEligibility(): Single<RoadServiceMember> =
        roadServiceApi.getMemberEligibility()
            .runOnIo()
            .map { member ->
                member.copy(
                    roadsideProducts = member.roadsideProducts.filterNot {
                        // Drops any product whose identifier contains ncoProductFlag, ignoring
                        // case, and copies the rest of the member unchanged.
                        it.productIdentifier.contains(ncoProductFlag, true)
                    }
                )
            }

    override fun getVehicleMakes(): Single<List<String>> =
        roadServiceApi.getVehicles().map { it.makes }

    fun getVehicleModels(make: String): Observable<List<String>> =
        when {
            // A blank make gives an empty list without any request.
            make.isEmpty() -> Observable.just(emptyList<String>().also {
                currentModelsForMake = emptyList()
            })
            // A cached make is served at once and becomes current.
            vehicleMakesMap[make] != null -> vehicleMakesMap[make]!!.let { cached ->
                currentModelsForMake = cached
                Observable.just(cached)
            }
            else -> roadServiceApi.getVehicleModels(make)
                .runOnIo()
                .retry(3)
                .map { it.models }
                .doOnError {
                    // Reached only once retry(3) gives up, that is, after four failed attempts.
                    currentModelsForMake = emptyList()
                }
                .doOnSuccess {
                    currentModelsForMake = it
                    vehicleMakesMap[make] = it
                }
                .toObservable()
        }

    override fun getVehicleMakesAndModels(): Single<Map<String, List<String>>> =
        roadServiceApi.getVehicles()
            .flatMap { (makes) ->
                Single.zip(
                    makes.map { make ->
                        roadServiceApi.getVehicleModels(make)
                            .map { make to it.models }
                    }
                ) {
                    // Single.zip passes the combiner an array of Any, so each entry is cast back
                    // to its make-to-models pair. One request runs for each make, vehicleMakesMap
                    // is bypassed, and a single failure fails the whole map.
                    it.map { it as Pair<String, List<String>> }.toMap()
                }
            }
            .runOnIo()

    override fun trackEvent(jobId: String): Single<RoadsideJobDetails> =
        roadServiceApi.trackEvent(jobId)
            .runOnIo()

    override fun getActiveJobs(): Single<List<RoadsideJob>> =
        roadServiceApi.getJobs().map { it.jobs }.runOnIo()

    override fun createJob(event: Event): Single<CreateJobResponse> =
        roadServiceApi.createJob(event)
            .runOnIo()

    override fun checkDistance(
        from: LatLng,
        to: LatLng
    ): Single<Option<DistanceMatrixElement>> =
        googleDistanceApi.getDistanceMatrix(
            from.run { GoogleDistanceMatrixLatLng(latitude, longitude) },
            to.run { GoogleDistanceMatrixLatLng(latitude, longitude) },
            mapsKey
        )
            .map {
                // Only the first element of the first row is used, and an empty rows or elements
                // list gives None.
                Option.fromNullable(it.rows.firstOrNull()?.elements?.firstOrNull())
            }
            .doOnError {
                Log.e("RoadServiceViewModel", "error in google distance matrix api call", it)
            }
            .onErrorReturn {
                // Failures are logged above and become None, so callers see no distance rather
                // than an error.
                None
            }
            .runOnIo()
}
