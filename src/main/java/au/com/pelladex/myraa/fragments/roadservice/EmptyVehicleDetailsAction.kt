/*
 * Accepts a possibly null VehicleDetails and ignores it, as a do-nothing callback.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

private object EmptyVehicleDetailsAction : (VehicleDetails?) -> Unit {
    override fun invoke(details: VehicleDetails?) {

    }
}
