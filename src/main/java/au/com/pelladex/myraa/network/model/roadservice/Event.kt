/*
 * Carries a new roadside job request, sent as the JSON body of the create-job call with each field
 * under its capitalised key. Because it is Serializable, it can be passed between Android
 * components as long as its nested objects are Serializable too.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Event(
    @SerializedName("B2CGuidID")
    val b2cguid: String,
    @SerializedName("EventType")
    val eventType: String,
    @SerializedName("EventSubType")
    val eventSubType: String,
    @SerializedName("CallerPhone")
    val callerPhone: String,
    @SerializedName("AppJobID")
    val appJobId: String,
    @SerializedName("MemberDetails")
    val memberDetails: RoadsideMemberDetails,
    @SerializedName("LocationInfo")
    val locationInfo: LocationInfo,
    @SerializedName("VehicleDetails")
    val vehicleDetails: VehicleDetails
) : Serializable
