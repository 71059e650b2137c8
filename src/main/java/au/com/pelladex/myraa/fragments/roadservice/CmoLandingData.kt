/*
 * Wraps a list of roadside products in one Serializable value, so the whole list travels as a
 * single object.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import java.io.Serializable

data class CmoLandingData(
    val products: List<RoadsideProduct>
) : Serializable
