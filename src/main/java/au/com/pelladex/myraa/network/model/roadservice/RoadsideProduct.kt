/*
 * Holds a roadside product parsed by Gson, with its expiry as a Date and an optional vehicle, and
 * is Serializable.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class RoadsideProduct(

    @SerializedName("ProductName")
    val productName: String,

    @SerializedName("ProductIdentifier")
    val productIdentifier: String,

    @SerializedName("ProductLevel")
    val productLevel: String,

    @SerializedName("ProductExpiryDate")
    val productExpiryDate: Date,

    @SerializedName("ProductColour")
    val productColour: String,

    @SerializedName("MemberTier")
    val memberTier: String,

    @SerializedName("Vehicle")
    val vehicle: VehicleDetails?,

    ) : Serializable {

    /**
     * A product counts as CMO exactly when it carries vehicle details, so a null or absent Vehicle
     * gives false.
     */
    val isCmo: Boolean
        get() = vehicle != null
}
