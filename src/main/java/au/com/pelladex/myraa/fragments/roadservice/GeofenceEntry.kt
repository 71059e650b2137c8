/*
 * One postcode, suburb, state and region record with a suburb-check flag.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class GeofenceEntry(
    val postcode: Int,
    val suburb: String,
    val state: String,
    val region: String,
    val checkSuburb: Boolean
) : Serializable
