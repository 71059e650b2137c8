/*
 * Applies a newly picked address while the user is editing a job's location, and returns the
 * resulting state as an Observable.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.utils.justOrEmpty

import io.reactivex.Observable
import io.reactivex.functions.Function

class LocationEditMapper(private val state: RoadServiceState) :
    Function<RoadServiceAction, Observable<RoadServiceState>> {

    override fun apply(action: RoadServiceAction): Observable<RoadServiceState> {
        // Only LocationSelected produces a state; any other action passes null to justOrEmpty.
        val nonNullState = when (action) {
            is RoadServiceAction.LocationSelected -> {
                // the previous address is replaced by the newly selected one
                val (location, _, eventTypeSelectionOptions, vehicleDetails, product, phoneNumber) = (state as RoadServiceState.EditLocation).detailsState
                // The destructuring is positional, so the six names follow detailsState's
                // component order. state must be EditLocation or the cast throws. The other five
                // values pass through unchanged.
                RoadServiceState.ConfirmingJobDetails(
                    location,
                    action.address,
                    eventTypeSelectionOptions,
                    vehicleDetails,
                    product,
                    phoneNumber
                )
            }
            else -> null
        }
        return justOrEmpty(nonNullState)
    }
}
