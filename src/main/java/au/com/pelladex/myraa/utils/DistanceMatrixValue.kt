/*
 * A readable text paired with its numeric value from the reply.
 */
package au.com.pelladex.myraa.utils

data class DistanceMatrixValue(
    val text: String,
    val value: Int
)
