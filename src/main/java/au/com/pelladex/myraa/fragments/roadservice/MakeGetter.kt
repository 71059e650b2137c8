/*
 * Returns the make of a VehicleDetails as is, so it may be null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object MakeGetter : (VehicleDetails) -> String? {
    override fun invoke(details: VehicleDetails) = details.make
}
