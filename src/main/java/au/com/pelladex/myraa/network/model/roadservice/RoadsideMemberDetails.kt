/*
 * Holds a roadside member's details parsed by Gson, with each JSON key mapped to its property by
 * @SerializedName. It is Serializable so the whole record can be serialized.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoadsideMemberDetails(
    @SerializedName("MembershipNumber")
    val membershipNumber: String,

    @SerializedName("Name")
    val name: String,

    @SerializedName("Address")
    val address: String,

    @SerializedName("ProductName")
    val productName: String,

    @SerializedName("ProductIdentifier")
    val productIdentifier: String,

    @SerializedName("ProductColour")
    val productColour: String,
): Serializable
