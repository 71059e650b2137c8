/*
 * Holds a campaign's start, end and visible dates, read by Gson from the same-named JSON keys and
 * Serializable.
 */
package au.com.pelladex.myraa.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.DateTime

data class Campaign(
    @SerializedName("startDate")
    val startDate: DateTime,
    @SerializedName("endDate")
    val endDate: DateTime,
    @SerializedName("visibleDate")
    val visibleDate: DateTime
) : Serializable
