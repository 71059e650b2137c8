/*
 * Maps one geofence record from JSON through Gson into four string fields. Being Serializable, it
 * can go inside a Java-serialized object graph.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Geofence(
        @SerializedName("RoadServiceState")
        val state: String,
        @SerializedName("Region")
        val region: String,
        @SerializedName("Suburb")
        val suburb: String,
        @SerializedName("Postcode")
        val postcode: String
) : Serializable
