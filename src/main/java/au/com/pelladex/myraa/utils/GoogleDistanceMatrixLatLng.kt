/*
 * Coordinate pair whose toString yields lat,lon for use as a query value.
 */
package au.com.pelladex.myraa.utils

data class GoogleDistanceMatrixLatLng(
    val lat: Double,
    val lon: Double
) {
    override fun toString() = "$lat,$lon"
}
