/*
 * Maps vehicle details to the model input value; null details or a null model give empty text.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object ModelDetailsToValue : ((VehicleDetails?) -> VehicleDetailsInput.Value) {
    override fun invoke(details: VehicleDetails?) = VehicleDetailsInput.Value(details?.model ?: "")
}
