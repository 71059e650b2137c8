/*
 * Pairs the vehicle types with vehicle make names as one Serializable value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class InitialState(val vehicleTypes: List<VehicleType>, val vehicleMakes: List<String>) :
    Serializable
