/*
 * Lists the job states the server reports, and Gson maps each JSON string, such as "Enroute", to
 * its constant.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class EventStatus : Serializable {
    @SerializedName("New")
    NEW,
    @SerializedName("Pending")
    PENDING,
    @SerializedName("Enroute")
    ENROUTE,
    @SerializedName("Arrive")
    ARRIVE,
    @SerializedName("Closed")
    CLOSED,
    @SerializedName("Cancelled")
    CANCELLED
}
