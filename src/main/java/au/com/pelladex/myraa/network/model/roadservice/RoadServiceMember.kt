/*
 * Groups a membership number and app job ID with the member's roadside products and jobs, and
 * reports whether any product passes isCmo.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RoadServiceMember(
        @SerializedName("RoadsideProducts")
        val roadsideProducts: List<RoadsideProduct>,
        @SerializedName("AppJobID")
        val appJobId: String,
        @SerializedName("RoadsideJobs")
        val roadsideJobs: List<RoadsideJob>,
        @SerializedName("MembershipNumber")
        val membershipNumber: String
) : Serializable
{
    // Returns false for an empty product list and stops at the first match.
    fun hasCmoProduct() = roadsideProducts.any(RoadsideProduct::isCmo)
}
