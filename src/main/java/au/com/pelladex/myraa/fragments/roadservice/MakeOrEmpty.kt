/*
 * Returns the make, or an empty string when the details or the make is null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object MakeOrEmpty : (VehicleDetails?) -> String {
    override fun invoke(details: VehicleDetails?) = details?.make ?: ""
}
