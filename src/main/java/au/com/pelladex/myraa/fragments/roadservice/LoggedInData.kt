/*
 * Bundles the initial vehicle data with member details into one Serializable value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import java.io.Serializable

data class LoggedInData(
    val data: InitialState,
    val memberDetails: MemberDetailsViewModel
) : Serializable
