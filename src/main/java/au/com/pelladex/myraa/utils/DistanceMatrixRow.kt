/*
 * One row of the distance matrix reply, holding its list of elements.
 */
package au.com.pelladex.myraa.utils

data class DistanceMatrixRow(val elements: List<DistanceMatrixElement>)
