/*
 * Declares the read-only inputs a vehicle details screen works from: the signed-in location state,
 * the event type options, and the optional product, vehicle, location and optional-fields flag.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

interface VehicleDetailsState {
    val loggedInState: RoadServiceState.SelectingLocation
    val eventTypeSelection: EventTypeSelectionOptions
    val product: RoadsideProduct?
    val vehicleDetails: VehicleDetails?
    val location: LabeledAddress?
    val showOptionalFields: Boolean
}
