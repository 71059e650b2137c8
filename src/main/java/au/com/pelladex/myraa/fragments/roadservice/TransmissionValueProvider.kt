/*
 * Wraps the transmission field as an input value; null details or transmission become an empty
 * string.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object TransmissionValueProvider : (VehicleDetails?) -> VehicleDetailsInput.Value {
    override fun invoke(details: VehicleDetails?) =
      VehicleDetailsInput.Value(details?.transmission ?: "")
}
