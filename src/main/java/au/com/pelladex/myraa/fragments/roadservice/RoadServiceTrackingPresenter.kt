/*
 * Turns a road-service job's model state into view updates. While the state is TrackEvent, it
 * polls the job's tracking every 30 seconds, pairs each result with the eligible products and the
 * time it arrived, and shares the latest result. That tracking is combined with the enroute start
 * time to decide what the view shows. A persisted "next ETA request" time schedules distance
 * checks, and these turn into minute ETAs for an en-route patrol. subscribe() wires four
 * subscriptions into one container, and unsubscribe() disposes them. Top-level helpers parse
 * coordinates, replace a job's status and pick between two values.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.text.format.DateFormat
import android.util.Log

import au.com.pelladex.myraa.network.model.roadservice.EventStatus
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct

import arrow.core.None
import arrow.core.Some

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The getInitialNextDistanceRequestTime lambda is read once, at construction, to seed the
 * schedule. The save lambda is called each time a new next-request time is set, so the schedule
 * can outlive this presenter.
 */
class RoadServiceTrackingPresenter (
        val view: RoadServiceTrackingContract.View,
        val model: RoadServiceTrackingContract.Model,
        val getInitialNextDistanceRequestTime: ()->Long,
        val saveInitialNextDistanceRequestTime: (Long)->Unit
) : RoadServiceTrackingContract.Presenter {

    /**
     * Holds every subscription made in subscribe(). clear() disposes them but leaves the container
     * usable, so subscribe() can be called again.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Any call with a throwable logs at error level. Every other call logs at debug level.
     */
    private fun log(message:String, e: Throwable? = null) {
        if (e!=null)
            Log.e(RoadServiceTrackingPresenter::class.java.simpleName, message, e)
        else Log.d(RoadServiceTrackingPresenter::class.java.simpleName, message)
    }

    /**
     * The timestamp is the wall-clock time, in milliseconds, at which the tracking response
     * arrived. It is not the time it is displayed.
     */
    private data class TrackingWithProducts (val timestamp: Long,
                                            val eventTracking: RoadsideJobDetails,
                                            val products: List<RoadsideProduct>)

    /**
     * switchMap drops the previous poll whenever a new state arrives. A state that is not
     * TrackEvent maps to never(), so nothing new is emitted and the last result stays replayed.
     * replay(1).refCount() shares one poll among all subscribers and stops it when the last one
     * disposes.
     */
    private val trackingObservable: Observable<TrackingWithProducts> =
            model
                    .stateObservable
                    .switchMap { state ->
                        if (state is RoadServiceState.TrackEvent) {
                            model
                                    .trackEvent(state.eventId)
                                    .retryWhen { errors: Flowable<Throwable> ->
                                        log("error getting eventTracking status, retrying after 30 seconds")
                                        // A failed call waits 30 s and subscribes again. A
                                        // successful Single completes, and repeatWhen then waits
                                        // 30 s before the next call, so calls are about 30 s apart
                                        // after each response.
                                        errors.delay(30, TimeUnit.SECONDS)
                                    }
                                    .repeatWhen { completed : Flowable<Any> ->
                                        completed.delay(30, TimeUnit.SECONDS)
                                    }
                                    .toObservable()
                                    .map { it to state.eligibility.roadsideProducts }
                            } else { Observable.never() }
                    }
                    .timestamp().map{ TrackingWithProducts(it.time(TimeUnit.MILLISECONDS), it.value().first, it.value().second) }
                    .replay(1).refCount()


    /**
     * Emits again when either the tracking or the enroute start time changes, so a new start time
     * re-evaluates canShowEnroute without a new poll.
     */
    internal val trackingObservableWithDelay =
            Observables.combineLatest(trackingObservable, model.enrouteStartTimeObservable) { products, time ->
                val trackingTime = products.timestamp
                val eventTracking = products.eventTracking
                val knownProducts = products.products
                // Prefers the product whose vehicle rego equals the job's rego, then the first
                // product with no vehicle, else null. For example, with a job rego ABC and
                // products [XYZ, no vehicle, ABC], the third is chosen. Without the ABC product,
                // the second is chosen.
                val selectedProduct = knownProducts.find{ it.vehicle?.rego == eventTracking.rego } ?: knownProducts.find { it.vehicle == null }
                log("$time can show? ${time.canShowEnroute(eventTracking)} has been: ${time.getTimeSince(eventTracking)}ms")
                TrackingStatus(eventTracking, selectedProduct, knownProducts, Date(trackingTime), time.canShowEnroute(eventTracking))
            }.replay(1).refCount()

    /**
     * A BehaviorSubject, so nextTimeEvent gets the current scheduled time as soon as it
     * subscribes.
     */
    private val nextTimeSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(getInitialNextDistanceRequestTime())

    /**
     * Persists before emitting, so a presenter built later resumes from the same schedule.
     */
    internal fun saveNextEtaTime(time: Long) {
        saveInitialNextDistanceRequestTime(time)
        nextTimeSubject.onNext(time)
    }

    // Emits once the scheduled time for the next ETA request is reached
    private val nextTimeEvent = nextTimeSubject.delay {
        log("scheduling next eta call for ${it - Date().time}")
        // Each value waits until its own target time. A target 120 000 ms ahead waits 120 s. A
        // target already in the past gives a zero or negative delay and fires at once.
        Observable.just(it).delay(it - Date().time, TimeUnit.MILLISECONDS)
    }
            .map{}

    /**
     * Each firing waits for a matching tracking. Because the tracking stream replays its last
     * value, a recent cached result can pass at once. A newer firing cancels a wait that is still
     * open.
     */
    private val rateLimitedLocation = nextTimeEvent.switchMap {
        trackingObservableWithDelay.filter {
            // Keeps the first tracking, fetched in the last 60 000 ms, that shows the patrol en
            // route: one distance call per scheduled time.
            val keep = abs(it.timestamp.time - Date().time) < 1000 * 60 && it.jobDetails.eventStatus == EventStatus.ENROUTE && it.canShowEnroute
            // For example, a tracking that arrived 45 s ago passes. One that arrived 70 s ago is
            // discarded, and the next 30 s poll is awaited instead.
            log("mapping nexttime event ${if (keep) "keep" else "discard"}")
            keep
        }.take(1)
    }


    /**
     * switchMapSingle keeps only the newest distance request. Any status other than ENROUTE, and
     * an ENROUTE job not yet allowed to show, yield None.
     */
    private val timeObservable: Observable<Eta> = rateLimitedLocation.switchMapSingle {

            val resp =
                    when (it.jobDetails.eventStatus) {
                        EventStatus.ENROUTE -> {
                            if (!it.canShowEnroute) {
                                log("job is ENROUTE, but waiting for 3 minute delay")
                                Single.just(None)
                            } else {
                                val patrolLocation = it.jobDetails.patrolLocation
                                val jobLocation = it.jobDetails.jobLocation
                                // Both coordinates are needed for the distance call. Without them
                                // no call is made, but the next request time is still moved
                                // forward, so the scheduled checks keep going.
                                if (patrolLocation != null && jobLocation != null) {
                                    log ("hitting google distance api")
                                    model.checkDistance(patrolLocation, jobLocation)
                                            .doOnEvent { _, _ ->
                                                // Success and failure both move the next request
                                                // time. For example, an interval of 120 gives now +
                                                // 120 000 ms.
                                                saveNextEtaTime(Date().time + (1000 * model.updateEtaTimeInterval)) }
                                            .doOnError { Log.e(RoadServiceTrackingPresenter::class.java.simpleName, "error in distance matrix call", it) }
                                            .onErrorResumeNext { Single.just(None) } }
                                else Single.just(None).doOnSuccess { saveNextEtaTime(Date().time + (1000 * model.updateEtaTimeInterval)) } }
                        }
                        else -> Single.just(None)
                    }
            resp
    }
            .switchMap{
                // None, or a response without a duration, emits nothing. The combined ETA stream
                // then keeps its previous value.
                when (it) {
                    is Some -> {
                        val duration = it.t.tryGetDuration()
                        if (duration != null) {
                            // The duration is treated as seconds and capped at one hour. For
                            // example, 125 s gives ceil(2.08) = 3 minutes, arriving now + 125 s. A
                            // duration of 5000 s is capped to 3600 s, giving 60 minutes.
                            val eta = minOf(duration.value, 3600) // 60 * 60
                            val roundedEta = ceil(eta / 60.0).roundToInt()
                            Observable.just(Eta(roundedEta, Date(Date().time + eta * 1000)))
                        }
                        else { Observable.never() } }
                    is None -> Observable.never()
                }
            }
            .replay(1).refCount()

    override fun subscribe() {
        // Every ENROUTE tracking reports the job id with its response time as the enroute start
        // time. Errors in this chain are swallowed.
        subscriptions.addAll(
                trackingObservable
                        .filter { it.eventTracking.eventStatus == EventStatus.ENROUTE }
                        .map { RoadServiceEnrouteStartTime(it.eventTracking.appJobId, Date(it.timestamp)) }
                        .subscribe({ model.setLastEnrouteStartTime(it) },{}),
                model
                        .stateObservable
                        .subscribe(
                                {
                                    // Only CreateEvent changes the view here. Other states are
                                    // handled through the tracking streams.
                                    if (it is RoadServiceState.CreateEvent) {
                                        view.showLoading()
                                    }
                                    // ignored states
                                },
                                {
                                    log("error getting state", it)
                                }),
                Observables.combineLatest(timeObservable, trackingObservableWithDelay)
                        .subscribe(
                                {
                                    log("got eta at: ${DateFormat.format("hh:mm:ss", Date())}")
                                    val eta = it.first
                                    val trackingStatus = it.second
                                    // combineLatest re-emits the last ETA with every new tracking
                                    // status. This check hides it once the job leaves ENROUTE or
                                    // may not show enroute yet.
                                    if ((trackingStatus.jobDetails.eventStatus == EventStatus.ENROUTE) && trackingStatus.canShowEnroute)
                                        view.showEta(eta.minutes, eta.eta)
                                },
                                {
                                    log("error getting distance", it)
                                }),
                trackingObservableWithDelay
                        .subscribe(
                                { trackingStatus ->
                                    log("got eventTracking at: ${DateFormat.format("hh:mm:ss", Date())}")
                                    val jobDetails = trackingStatus.jobDetails
                                    // Job details are pushed on every tracking update, whatever
                                    // the status.
                                    view.setJobDetails(
                                            RoadServiceTrackingContract.JobInfo(
                                                    trackingStatus.selectedProduct?.productName,
                                                    jobDetails.rego,
                                                    jobDetails.appJobId,
                                                    trackingStatus.products))
                                    // NEW and PENDING clear the ETA. Terminal states (CLOSED,
                                    // CANCELLED, ARRIVE) show map locations and an ETA of 0.
                                    // ENROUTE is shown as pending until canShowEnroute is true.
                                    when (jobDetails.eventStatus) {
                                        EventStatus.NEW -> {
                                            view.showLoading()
                                            view.showEta(null, null)
                                        }
                                        EventStatus.CLOSED -> {
                                            view.showJobComplete()
                                            updateMapLocations(jobDetails)
                                            view.showEta(0, null)
                                        }
                                        EventStatus.PENDING -> {
                                            view.showPending()
                                            view.showEta(null, null)
                                        }
                                        EventStatus.ENROUTE -> {
                                            if ( trackingStatus.canShowEnroute ) {
                                                view.showEnroute()
                                                updateMapLocations(jobDetails)
                                            } else {
                                                view.showPending()
                                                view.showEta(null, null)
                                            }
                                        }
                                        EventStatus.CANCELLED -> {
                                            view.showJobCanceled()
                                            updateMapLocations(jobDetails)
                                            view.showEta(0, null)
                                        }
                                        EventStatus.ARRIVE -> {
                                            view.showArrived()
                                            updateMapLocations(jobDetails)
                                            view.showEta(0, null)
                                        }

                                    }
                                },
                                { Log.e("RoadServiceTracking", "error", it) }
                        )
        )
    }

    /**
     * A null location is skipped, so the view keeps whichever marker it last had.
     */
    private fun updateMapLocations(job: RoadsideJobDetails) {
        val patrolLocation = job.patrolLocation
        val jobLocation = job.jobLocation

        if (jobLocation!=null) {
            view.setJobLocation(jobLocation)
        }

        if (patrolLocation!=null) {
            view.setPatrolLocation(patrolLocation)
        }
    }

    override fun unsubscribe() {
        subscriptions.clear()
    }
}

/**
 * Returns null when either value is missing, not a number, or exactly 0.0. For example, ("-33.8",
 * "151.2") gives a LatLng, but ("0", "151.2") gives null.
 */
fun latLngFromStrings(lat: String?, lon: String?): LatLng? {
    val latFloat = lat?.toDoubleOrNull()
    val lonFloat = lon?.toDoubleOrNull()
    return if (latFloat == null || lonFloat == null || latFloat == 0.0 || lonFloat == 0.0)
        null
    else
        LatLng(latFloat, lonFloat)
}

// Copies each emitted job with its status replaced by the given one.
fun Single<RoadsideJobDetails>.overrideStatus(status: EventStatus) =
    this.map {
        RoadsideJobDetails(
            appJobId = it.appJobId,
            iCADEventId = it.iCADEventId,
            revisedETA = it.revisedETA,
            patrolLatitude = it.patrolLatitude,
            patrolLongitude = it.patrolLongitude,
            jobLatitude = it.jobLatitude,
            jobLongitude = it.jobLongitude,
            eventStatus = status,
            rego = it.rego)
    }

/**
 * Only the chosen lambda is run, so the other branch is never evaluated.
 */
fun <T> Boolean.tern(ifTrue: () -> T, ifFalse: () -> T): T {
    return if (this) ifTrue() else ifFalse()
}

/**
 * Both values are evaluated by the caller before the call. Only the choice between them depends on
 * the receiver.
 */
fun <T> Boolean.tern(ifTrue: T, ifFalse: T): T {
    return if (this) ifTrue else ifFalse
}
