/*
 * Holds a distance matrix JSON reply as Gson parses it, with snake_case address keys mapped to
 * camelCase fields.
 */
package au.com.pelladex.myraa.utils

import com.google.gson.annotations.SerializedName

data class DistanceMatrixResponse(
    @SerializedName("destination_addresses")
    val destinationAddresses: List<String>,
    @SerializedName("origin_addresses")
    val originAddresses: List<String>,
    val rows: List<DistanceMatrixRow>,
    val status: String
)
