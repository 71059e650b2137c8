/*
 * Groups member details, the road service eligibility record and the selected product into one
 * Serializable value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadServiceMember
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import java.io.Serializable

data class MemberProductDetails(
    val memberDetails: MemberDetailsViewModel,
    val eligibility: RoadServiceMember,
    val selectedProduct: ProductSelection
) : Serializable
