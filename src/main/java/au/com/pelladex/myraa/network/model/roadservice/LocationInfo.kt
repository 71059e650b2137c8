/*
 * Keeps a point's latitude, longitude and location text as strings, just as Gson reads them.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LocationInfo(
        @SerializedName("Lat")
        val lat: String,
        @SerializedName("Long")
        val long: String,
        @SerializedName("Location")
        val location: String
) : Serializable
