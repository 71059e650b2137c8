/*
 * Lists every user event in the road service flow as a closed set, so a when over
 * RoadServiceAction can cover each case. Objects carry no data, while the other subclasses carry
 * the value chosen, such as a location, vehicle type, phone number or product. Vehicle type, event
 * type and event sub-type each split into a Selected event that picks a value and a Confirmed
 * object that accepts it.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

sealed class RoadServiceAction {
    object NotEmergencyPressed : RoadServiceAction()
    object EmergencyPressed : RoadServiceAction()
    object SafetyQuestionYesPressed : RoadServiceAction()
    object SafetyQuestionNoPressed : RoadServiceAction()
    data class LocationSelected(
        val address: LabeledAddress
    ) : RoadServiceAction()

    data class VehicleTypeSelected(
        val vehicleType: String
    ) : RoadServiceAction()

    object VehicleTypeConfirmed : RoadServiceAction()

    data class EventTypeSelected(
        val eventType: String,
        val label: String?
    ) : RoadServiceAction()

    object EventTypeConfirmed : RoadServiceAction()

    data class EventSubTypeSelected(
        val eventSubType: String,
        val label: String?
    ) : RoadServiceAction()

    object EventSubTypeConfirmed : RoadServiceAction()

    data class VehicleDetailsEntered(
        val vehicleDetails: VehicleDetails
    ) : RoadServiceAction()

    data class EditLocationSelected(
        val phoneNumber: String
    ) : RoadServiceAction()

    data class SendRequestSelected(
        val phoneNumber: String
    ) : RoadServiceAction()

    object JobCompleted : RoadServiceAction()
    object JobCancelled : RoadServiceAction()
    object CreateCmoJob : RoadServiceAction()

    /**
     * TrackCmoJob, SelectPersonalJob and CreatePersonalJob are plain classes, not data classes, so
     * two instances with the same values are not equal and print no field values.
     */
    class TrackCmoJob(
        val appJobId: String
    ) : RoadServiceAction()

    class SelectPersonalJob(
        val appJobId: String
    ) : RoadServiceAction()

    class CreatePersonalJob(
        val product: RoadsideProduct
    ) : RoadServiceAction()

    object TrackAnotherJob : RoadServiceAction()
    object CreateAnotherJob : RoadServiceAction()
}
