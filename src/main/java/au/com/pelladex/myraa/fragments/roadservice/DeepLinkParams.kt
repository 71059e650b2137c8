/*
 * Carries a job id as one Serializable value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class DeepLinkParams(
    val jobId: String
) : Serializable
