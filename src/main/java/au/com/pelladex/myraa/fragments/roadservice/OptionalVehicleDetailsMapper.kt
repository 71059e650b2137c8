/*
 * Completes the optional vehicle-details step. VehicleDetailsEntered builds ConfirmingJobDetails
 * from the current EnteringOptionalVehicleDetails state plus the entered details, and any other
 * action passes null to justOrEmpty.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.utils.justOrEmpty

import io.reactivex.Observable
import io.reactivex.functions.Function

class OptionalVehicleDetailsMapper(private val state: RoadServiceState) :
    Function<RoadServiceAction, Observable<RoadServiceState>> {

    override fun apply(action: RoadServiceAction): Observable<RoadServiceState> {
        val nonNullState = when (action) {
            is RoadServiceAction.VehicleDetailsEntered -> {
                // The mobile phone is preferred and the home phone is used only when mobile is
                // null, so the result can still be null.
                val phoneNumber =
                    (state as RoadServiceState.EnteringOptionalVehicleDetails)
                        .loggedInState.login.memberDetails.mobilePhone ?: (state as RoadServiceState.EnteringOptionalVehicleDetails)
                        .loggedInState.login.memberDetails.homePhone
                // A personal selection holds one product, while a CMO selection holds several. The
                // CMO product chosen is the one whose non-null vehicle has a rego equal to the
                // entered rego; with no match, error throws IllegalStateException.
                val product = when (val product =
                    (state as RoadServiceState.EnteringOptionalVehicleDetails)
                        .loggedInState.login.selectedProduct
                ) {
                    is ProductSelection.Personal -> product.product
                    is ProductSelection.Cmo -> product.products.find { it.vehicle != null && it.vehicle.rego == action.vehicleDetails.rego }
                        ?: error("invalid cmo rego")
                }
                // Login data, location and event type carry over unchanged from the current state.
                RoadServiceState.ConfirmingJobDetails(
                    (state as RoadServiceState.EnteringOptionalVehicleDetails).loggedInState,
                    (state as RoadServiceState.EnteringOptionalVehicleDetails).location,
                    (state as RoadServiceState.EnteringOptionalVehicleDetails).eventTypeSelection,
                    action.vehicleDetails,
                    product,
                    phoneNumber
                )
            }
            else -> null
        }
        return justOrEmpty(nonNullState)
    }
}
