/*
 * Reads the body field from vehicle details, passing null through unchanged.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object BodyGetter : (VehicleDetails) -> String? {
    override fun invoke(details: VehicleDetails): String? = details.body
}
