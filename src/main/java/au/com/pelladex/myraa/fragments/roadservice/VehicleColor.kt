/*
 * Pairs a colour name with an rgb string, decoding it to an Int on every read.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class VehicleColor(
    val name: String,
    val rgb: String
) : Serializable {
    val color: Int
        get() = VehicleDetailsUtils.parse(rgb)
}
