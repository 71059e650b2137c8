/*
 * Returns the rego field, or an empty string when details or rego is null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object RegoGetter : (VehicleDetails?) -> String {
    override fun invoke(details: VehicleDetails?): String = details?.rego ?: ""
}
