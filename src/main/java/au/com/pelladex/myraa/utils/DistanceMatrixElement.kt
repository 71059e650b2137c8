/*
 * Holds one distance matrix entry parsed by Gson.
 */
package au.com.pelladex.myraa.utils

import com.google.gson.annotations.SerializedName

data class DistanceMatrixElement(
    val distance: DistanceMatrixValue?,
    val duration: DistanceMatrixValue?,
    @SerializedName("duration_in_traffic")
    val durationInTraffic: DistanceMatrixValue?,
    val status: String
) {
    /**
     * Prefers the traffic-aware duration, then plain duration; null if both are missing.
     */
    fun tryGetDuration() = durationInTraffic ?: duration
}
