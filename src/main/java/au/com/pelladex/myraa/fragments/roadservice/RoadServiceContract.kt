package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle

import arrow.core.Option

import au.com.pelladex.myraa.network.model.roadservice.CreateJobResponse
import au.com.pelladex.myraa.network.model.roadservice.Event
import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.utils.SafetyQuestion
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The constructor is private, so this class only groups the View, Presenter and Model interfaces.
 */
class RoadServiceContract private constructor() {

    interface View {

        /**
         * User actions through this Observable
         */
        val onActionObservable: Observable<RoadServiceAction>

        fun trackEvent()

        /**
         * User clicks on the Cancel button/option
         */
        val onCancelObservable: Observable<Unit>

        /**
         * User presses the back button
         */
        val onBackObservable: Observable<Unit>

        fun closeRoadService()

        /**
         * Show the CMO landing screen
         */
        fun showCmoLandingScreen(data: CmoLandingData)

        /**
         * Show screen to confirm the emergency situation
         */
        fun showEmergencyQuestion(loggedIn: Boolean)

        /**
         * Show screen to select the vehicle type
         */
        fun showVehicleTypeSelection(types: List<VehicleType>)

        /**
         * Show screen to select the event type
         */
        fun showEventTypeSelection(vehicleType: VehicleType, types: List<EventType>)

        fun showEventSubTypeSelection(vehicleType: VehicleType, eventType: EventType,
                                      types: List<EventSubType>, eventTypeSkipped: Boolean)

        /**
         * isUpdate has no default, so callers that omit initialLocation must pass isUpdate by
         * name.
         */
        fun selectLocation(
                memberDetails: MemberDetailsViewModel,
                product: ProductSelection,
                initialLocation: LabeledAddress? = null,
                isUpdate: Boolean)

        /**
         * Show screen for safety question
         */
        fun showSafetyQuestion(question: SafetyQuestion, number: Int, count: Int)

        /**
         * Show screen to confirm the details
         */
        fun showConfirmDetails(data: ConfirmDetailsData)

        /**
         * Show screen for locations outside the metro area
         */
        fun showOutsideMetro()

        /**
         * Show screen to enter the optional vehicle details
         */
        fun showOptionalVehicleDetailsEntry()

        /**
         * Show screen to enter the required vehicle details
         */
        fun showRequiredVehicleDetailsEntry()

        /**
         * Show screen to call the Roadside Service team
         */
        fun showCall(message: String? = null, title: String? = null)

        fun showJobCanceled()

        /**
         * The data map and its values may be null; the map defaults to null.
         */
        fun logAnalyticsEvent(eventName: String, data: Map<String, String?>? = null)

        /**
         * Overload for callers that already hold a Bundle.
         */
        fun logAnalyticsEvent(eventName: String, data: Bundle)

        /**
         * Show the job complete screen
         */
        fun showComplete()

        /**
         * A debug message presented in the UI
         */
        fun debugMessage(message: String, error: Throwable? = null)
    }

    interface Presenter {
        /**
         * Bind the view's actions and the model state
         */
        fun subscribe()

        /**
         * Unbind actions
         */
        fun unsubscribe()

        /**
         * Exposes the current flow state so it can be saved and later restored through
         * Model.setState.
         */
        fun getStateForSerialization(): RoadServiceState
    }

    interface Model {

        /**
         * Option lets missing member details be emitted as a value rather than as null.
         */
        val memberDetails: Observable<Option<MemberDetailsViewModel>>

        fun getMemberEligibility(): Single<RoadServiceMember>

        val safetyQuestions: List<SafetyQuestion>

        /**
         * Superseded by vehicleMakes, which returns a flat list.
         */
        @Deprecated("use getVehicleMakes for selected model")
        fun getVehicleMakesAndModels(): Single<Map<String, List<String>>>

        fun getVehicleMakes(): Single<List<String>>

        fun getActiveJobs(): Single<List<RoadsideJob>>

        fun createJob(event: Event): Single<CreateJobResponse>

        var state: RoadServiceState
    }
}
