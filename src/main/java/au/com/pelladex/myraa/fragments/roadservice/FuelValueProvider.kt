/*
 * Wraps the fuel field as an input value; null details or fuel become an empty string.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object FuelValueProvider : (VehicleDetails?) -> VehicleDetailsInput.Value {
    override fun invoke(details: VehicleDetails?) =
      VehicleDetailsInput.Value(details?.fuel ?: "")
}
