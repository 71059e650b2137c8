/*
 * Maps one roadside job from JSON. Gson turns DateTimeOfJob into a Date, and rego may be null.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class RoadsideJob(
        @SerializedName("DateTimeOfJob")
        val date: Date,
        @SerializedName("Rego")
        val rego: String?,
        @SerializedName("AppJobID")
        val appJobId: String,
        @SerializedName("ActiveCADEvent")
        val activeCADEvent: Boolean
) : Serializable
