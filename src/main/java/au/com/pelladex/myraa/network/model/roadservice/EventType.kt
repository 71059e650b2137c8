/*
 * Holds the vehicle type and optional event type and subtype that Gson reads from JSON.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventType(
        @SerializedName("VehicleType")
        val vehicleType: String,
        @SerializedName("EventType")
        val eventType: String?,
        @SerializedName("EventSubtype")
        val eventSubType: String?
) : Serializable
