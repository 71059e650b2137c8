/*
 * Handles the required vehicle-details step and decides, from the vehicle type chosen earlier,
 * whether an optional-details step follows. state must be EnteringRequiredVehicleDetails or the
 * casts throw. Actions other than VehicleDetailsEntered pass null to justOrEmpty.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.utils.justOrEmpty

import io.reactivex.Observable
import io.reactivex.functions.Function

class RequiredVehicleDetailsMapper(private val state: RoadServiceState) :
    Function<RoadServiceAction, Observable<RoadServiceState>> {

    override fun apply(action: RoadServiceAction): Observable<RoadServiceState> {
        val nonNullState = when (action) {
            is RoadServiceAction.VehicleDetailsEntered -> {
                // Mobile phone comes before home phone, and only the ConfirmingJobDetails branch
                // uses this value.
                val phoneNumber =
                    (state as RoadServiceState.EnteringRequiredVehicleDetails)
                        .loggedInState.login.memberDetails.mobilePhone ?: (state as RoadServiceState.EnteringRequiredVehicleDetails)
                        .loggedInState.login.memberDetails.homePhone
                // This is the same lookup as in the optional step. A CMO selection with no vehicle
                // whose rego matches the entered rego throws IllegalStateException, even on the
                // Car path, where the product is only passed along.
                val product = when (val product =
                    (state as RoadServiceState.EnteringRequiredVehicleDetails)
                        .loggedInState.login.selectedProduct
                ) {
                    is ProductSelection.Personal -> product.product
                    is ProductSelection.Cmo -> product.products.find { it.vehicle != null && it.vehicle.rego == action.vehicleDetails.rego }
                        ?: error("invalid cmo rego")
                }
                // The match is exact and case-sensitive. A vehicleType of "Car" leads to
                // EnteringOptionalVehicleDetails with no phone number, while "car" or "Motorcycle"
                // goes straight to ConfirmingJobDetails with the phone number.
                if ((state as RoadServiceState.EnteringRequiredVehicleDetails).eventTypeSelection.vehicleType == "Car")
                    RoadServiceState.EnteringOptionalVehicleDetails(
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).loggedInState,
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).location,
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).eventTypeSelection,
                        action.vehicleDetails,
                        product
                    )
                else
                    RoadServiceState.ConfirmingJobDetails(
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).loggedInState,
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).location,
                        (state as RoadServiceState.EnteringRequiredVehicleDetails).eventTypeSelection,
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
