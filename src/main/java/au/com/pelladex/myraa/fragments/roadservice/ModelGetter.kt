/*
 * Returns the model of a VehicleDetails unchanged as a String.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object ModelGetter : (VehicleDetails) -> String {
    override fun invoke(details: VehicleDetails) = details.model
}
