/*
 * Holds one shop's details. Gson maps the snake_case JSON keys onto the fields, and the class is
 * Serializable. It also builds a multi-line text snippet.
 */
package au.com.pelladex.myraa.viewmodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShopLocation(
        val address: String,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val phone: String,
        @SerializedName("open_time") val openTime: String,
        @SerializedName("close_time") val closeTime: String,
        @SerializedName("additional_note") val additionalNote: String
) : Serializable {
    /**
     * Starts from the address and adds each line only when its fields are non-empty. The hours
     * line needs both times, so an open time of 9am and a close time of 5pm gives "Open 9am to
     * 5pm".
     */
    fun getFormattedText(): String {
        var snippet = address

        if (additionalNote.isNotEmpty()) {
            snippet += "\n${"($additionalNote)"}"
        }
        if (phone.isNotEmpty()) {
            snippet += "\nPhone $phone"
        }
        if (openTime.isNotEmpty() && closeTime.isNotEmpty()) {
            snippet += "\nOpen $openTime to $closeTime"
        }
        return snippet
    }
}
