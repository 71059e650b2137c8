/*
 * Reads the transmission field from vehicle details, passing null through unchanged.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object TransmissionGetter : (VehicleDetails) -> String? {
    override fun invoke(details: VehicleDetails): String? = details.transmission
}
