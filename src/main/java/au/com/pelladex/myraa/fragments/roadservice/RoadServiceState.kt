/*
 * Models every step of a roadside assistance request as one sealed, Serializable state type, from
 * loading and login through safety checks, product choice, location and vehicle selection, job
 * confirmation, and event creation and tracking. Many states carry a prevState or nextState, so a
 * screen can step back to an earlier state or continue to a later one. Each selection state after
 * location keeps the SelectingLocation it started from as loggedInState. That is how the loaded
 * vehicle type data reaches the confirmation step.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.SafetyQuestion
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import java.io.Serializable

/**
 * Serializable lets a state be written out whole, so every state type nested in it also has to
 * serialize.
 */
sealed class RoadServiceState : Serializable {
    data class Loading(
        val params: DeepLinkParams?
    ) : RoadServiceState()

    /**
     * Holds the state to move to after the emergency check (nextState), plus an optional state to
     * go back to.
     */
    data class CheckingForEmergency(
        val nextState: RoadServiceState,
        val prevState: RoadServiceState? = null
    ) : RoadServiceState()

    /**
     * index points at the current entry in questions. nextState is where the flow goes after the
     * questions, and prevState is where it goes on going back.
     */
    data class SafetyQuestions(
        val questions: List<SafetyQuestion>,
        val index: Int,
        val nextState: RoadServiceState,
        val prevState: RoadServiceState
    ) : RoadServiceState()

    data class RequestingLogin(
        val params: DeepLinkParams?
    ) : RoadServiceState()

    data class EmergencyCall(
        val prevState: RoadServiceState,
        val message: String? = null
    ) : RoadServiceState()

    data class LoggedInLoading(
        val params: DeepLinkParams?,
        val memberDetails: MemberDetailsViewModel
    ) : RoadServiceState()

    data class LoggedIn(
        val params: DeepLinkParams?,
        val loggedInData: LoggedInData
    ) : RoadServiceState()

    data class LoadingProductSelection(
        val login: LoggedInData,
        val eligibility: RoadServiceMember,
        val prevState: RoadServiceState
    ) : RoadServiceState()

    data class ProductSelection(
        val login: LoggedInData,
        val eligibility: RoadServiceMember,
        val jobs: List<RoadsideJob>,
        val prevState: RoadServiceState? = null,
    ) : RoadServiceState()

    /**
     * location is null until an address has been chosen. Later states copy this whole state
     * forward as loggedInState.
     */
    data class SelectingLocation(
        val data: InitialState,
        val login: MemberProductDetails,
        val location: LabeledAddress?
    ) : RoadServiceState()

    data class OutsideMetro(
        val location: LabeledAddress,
        val prevState: RoadServiceState
    ) : RoadServiceState()

    data class SelectingVehicleType(
        val loggedInState: SelectingLocation,
        val location: LabeledAddress,
        val vehicleType: String?,  //null means no selection made yet
    ) : RoadServiceState() {
    }

    data class SelectingEventType(
        val loggedInState: SelectingLocation,
        val location: LabeledAddress,
        val vehicleType: String,
        val eventType: LabeledEventType?, //null means no selection made yet
    ) : RoadServiceState() {
    }

    data class SelectingEventSubType(
        val loggedInState: SelectingLocation,
        val location: LabeledAddress,
        val vehicleType: String,
        val eventType: LabeledEventType,
        val eventSubType: LabeledEventType?,
        val eventTypeRequiredView: EventTypeRequiredView
    ) : RoadServiceState()

    /**
     * Both vehicle-details states implement VehicleDetailsState, so shared code can read either
     * one. Here details and product may still be null, and optional fields start hidden.
     */
    data class EnteringRequiredVehicleDetails(
        override val loggedInState: SelectingLocation,
        override val location: LabeledAddress,
        override val eventTypeSelection: EventTypeSelectionOptions,
        override val vehicleDetails: VehicleDetails?,
        override val product: RoadsideProduct?,
        override val showOptionalFields: Boolean = false
    ) : RoadServiceState(), VehicleDetailsState


    /**
     * Unlike the required step, vehicle details and product are non-null here, and optional fields
     * are shown by default.
     */
    data class EnteringOptionalVehicleDetails(
        override val loggedInState: SelectingLocation,
        override val location: LabeledAddress,
        override val eventTypeSelection: EventTypeSelectionOptions,
        override val vehicleDetails: VehicleDetails,
        override val product: RoadsideProduct,
        override val showOptionalFields: Boolean = true
    ) : RoadServiceState(), VehicleDetailsState

    /**
     * Confirm all details are correct.
     */
    data class ConfirmingJobDetails(
        val loggedInState: SelectingLocation,
        val location: LabeledAddress,
        var eventTypeSelection: EventTypeSelectionOptions,
        var vehicleDetails: VehicleDetails,
        val product: RoadsideProduct,
        val phoneNumber: String?
    ) : RoadServiceState() {

        /**
         * Returns the main event type and if applicable the exception/sub event type
         */
        val eventTypeAndSubType: Pair<String, String?> get() {
            // Computed again on every read from the loaded vehicle data and the current selection,
            // so it follows any replacement of eventTypeSelection.
            val vehicle = loggedInState.data.vehicleTypes.requireVehicleType(eventTypeSelection.vehicleType)
            val event = vehicle.requireEventType(eventTypeSelection.eventType)
            val subEvent = event.requireEventSubType(eventTypeSelection.eventSubType.type)

            val mainEvent: String
            val exceptionEvent: String?

            if (event.eventType == vehicle.vehicleType) {
                // When the event type equals the vehicle type, the sub-type alone describes the
                // job, using its label or else its raw code.
                mainEvent = subEvent.label ?: subEvent.eventSubType
                exceptionEvent = null
            } else if (subEvent.label == null) {
                // A sub-type with no label adds nothing, so only the event's label or code is
                // used.
                mainEvent = event.label ?: event.eventType
                exceptionEvent = null
            } else if (event.label == null) {
                // The sub-type label is known to be non-null here, so it becomes the main event in
                // place of the missing event label.
                mainEvent = subEvent.label ?: event.eventType
                exceptionEvent = null
            } else {
                // Both labels exist, so the pair is split. For example, an event label of "Flat
                // tyre" with a sub label of "No spare" gives ("Flat tyre", "No spare").
                mainEvent = event.label ?: event.eventType
                exceptionEvent = subEvent.label
            }

            return mainEvent to exceptionEvent
        }
    }

    /**
     * Wraps the confirmation state so that it can be restored after the location has been edited.
     */
    data class EditLocation(
        val detailsState: ConfirmingJobDetails,
    ) : RoadServiceState()

    /**
     * Unlike ConfirmingJobDetails, phoneNumber is non-null here, so a number must be known before
     * an event is created.
     */
    data class CreateEvent(
        val loggedInState: SelectingLocation,
        val location: LabeledAddress,
        val eventTypeSelection: EventTypeSelectionOptions,
        val vehicleDetails: VehicleDetails,
        val phoneNumber: String,
        val product: RoadsideProduct
    ) : RoadServiceState()

    /**
     * eventId names the created event to follow, alongside the login and eligibility data.
     */
    data class TrackEvent(
        val login: LoggedInData,
        val eligibility: RoadServiceMember,
        val eventId: String,
    ) : RoadServiceState()

    /**
     * End states that carry no data.
     */
    object JobComplete : RoadServiceState()
    object JobCancelled : RoadServiceState()
    data class Error(val message: String, val title: String? = null) : RoadServiceState()
    object UserCancelled : RoadServiceState()
}
