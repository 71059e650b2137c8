/*
 * Wraps vehicle details so the text form is the registration, or empty when missing.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

data class WrappedVehicleDetails(val details: VehicleDetails) {
    override fun toString(): String {
        return details.rego ?: ""
    }
}
