/*
 * Joins a latitude and longitude with a comma, e.g. 1.5 and 2.0 give "1.5,2.0".
 */
package au.com.pelladex.myraa.utils

fun GoogleDistanceApi.makeCoords(lat: Double, lon: Double) = "$lat,$lon"
