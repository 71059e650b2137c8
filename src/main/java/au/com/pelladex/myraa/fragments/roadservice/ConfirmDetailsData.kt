/*
 * Gathers member, vehicle, contact, event and location details into one value. It converts that
 * value to and from a JSON string with Gson, so it can be passed as text.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import com.google.gson.Gson

data class ConfirmDetailsData(
    val memberName: String,
    val memberNumber: String,
    val vehicleType: String,
    val details: VehicleDetails,
    val phoneNumber: String,
    val eventType: String,
    val eventSubType: String?,
    val address: String,
    val lat: Double,
    val lon: Double,
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): ConfirmDetailsData =
            Gson().fromJson(json, ConfirmDetailsData::class.java)
    }
}
