/*
 * Holds a roadside job parsed by Gson with its coordinates kept as strings. Derived properties
 * turn those strings into map points through latLngFromStrings. Once the event status is ARRIVE,
 * the patrol position is replaced by the job position.
 */
package au.com.pelladex.myraa.network.model.roadservice

import au.com.pelladex.myraa.fragments.roadservice.latLngFromStrings
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoadsideJobDetails(
    @SerializedName("AppJobID")
    val appJobId: String,
    @SerializedName("ICADEventID")
    val iCADEventId: String,
    @SerializedName("RevisedETA")
    val revisedETA: String,
    @SerializedName("PatrolLatitude")
    val patrolLatitude: String,
    @SerializedName("PatrolLongitude")
    val patrolLongitude: String,
    @SerializedName("JobLatitude")
    val jobLatitude: String,
    @SerializedName("JobLongitude")
    val jobLongitude: String,
    @SerializedName("EventStatus")
    val eventStatus: EventStatus,
    @SerializedName("Rego")
    val rego: String?,
) : Serializable {
    /**
     * At ARRIVE the patrol point is the job point instead of the last reported patrol coordinates,
     * so both markers coincide. Either branch can still yield null.
     */
    val patrolLocation: LatLng?
        get() = if (eventStatus == EventStatus.ARRIVE) jobLocation else latLngFromStrings(
            patrolLatitude,
            patrolLongitude
        )

    val jobLocation: LatLng?
        get() = latLngFromStrings(jobLatitude, jobLongitude)
}
