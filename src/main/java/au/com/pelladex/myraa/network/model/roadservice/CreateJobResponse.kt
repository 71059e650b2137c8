/*
 * Holds the reply to creating a job, mapped by Gson from capitalised JSON keys, including the app
 * job id and status.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateJobResponse(
    @SerializedName("AppJobID")
    val appJobId: String,
    @SerializedName("RevisedETA")
    val revisedETA: String,
    @SerializedName("iCADEventID")
    val iCADEventID: String,
    @SerializedName("AppEventStatus")
    val eventStatus: EventStatus
) : Serializable
