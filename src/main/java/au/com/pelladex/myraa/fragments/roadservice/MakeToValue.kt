/*
 * Wraps the make in a VehicleDetailsInput.Value, using an empty string when the details or the
 * make is null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object MakeToValue : (VehicleDetails?) -> VehicleDetailsInput.Value {
    override fun invoke(details: VehicleDetails?) = VehicleDetailsInput.Value(details?.make ?: "")
}
