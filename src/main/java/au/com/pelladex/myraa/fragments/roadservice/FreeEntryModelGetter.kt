/*
 * Returns the model field, or an empty string when details or model is null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

internal object FreeEntryModelGetter : (VehicleDetails?) -> String {
    override fun invoke(details: VehicleDetails?): String = details?.model ?: ""
}
