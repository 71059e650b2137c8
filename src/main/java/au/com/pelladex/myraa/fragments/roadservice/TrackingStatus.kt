/*
 * Bundles one roadside job's details with its product list, the optional chosen product, a
 * timestamp and whether the en-route view may show.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct

import java.util.Date

data class TrackingStatus(
    val jobDetails: RoadsideJobDetails,
    val selectedProduct: RoadsideProduct?,
    val products: List<RoadsideProduct>,
    val timestamp: Date,
    val canShowEnroute: Boolean
)
