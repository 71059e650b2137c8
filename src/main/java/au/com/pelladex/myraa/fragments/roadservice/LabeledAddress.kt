/*
 * Holds an address with its coordinates, display label and submission label. It is built from an
 * Android Address, and two addresses can be compared by straight-line distance.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.location.Address
import android.location.Location
import java.io.Serializable

data class LabeledAddress(
    val lat: Double,
    val lon: Double,
    val label: String,
    val postcode: String,
    val suburb: String,
    val submissionLabel: String,
    val locationName: String?
) : Serializable {
    fun isCloseEnoughTo(other: LabeledAddress): Boolean {
        // Location.distanceBetween writes the distance in metres into distance[0]. With a 0.02
        // metre limit, only nearly identical coordinates count as close enough.
        val distance = floatArrayOf(0f)
        Location.distanceBetween(lat, lon, other.lat, other.lon, distance)
        return distance[0] < 0.02f
    }

    companion object {
        /**
         * A non-null lat or lon overrides the Address coordinates. locationName falls back to
         * featureName when thoroughfare is null.
         */
        fun from(address: Address, lat: Double? = null, lon: Double? = null): LabeledAddress =
            LabeledAddress(
                lat = lat ?: address.latitude,
                lon = lon ?: address.longitude,
                label = address.toDisplayString(),
                postcode = address.postalCode,
                suburb = address.locality,
                submissionLabel = address.toSubmissionString(),
                locationName = address.thoroughfare ?: address.featureName
            )
    }
}
