/*
 * Wraps the Geofences JSON array as a list of Geofence entries.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GeofenceResponse(
        @SerializedName("Geofences")
        val geofences: List<Geofence>
) : Serializable
