/*
 * Returns the year of a VehicleDetails unchanged as a String.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object YearGetter : (VehicleDetails) -> String {
    override fun invoke(details: VehicleDetails) = details.year
}
