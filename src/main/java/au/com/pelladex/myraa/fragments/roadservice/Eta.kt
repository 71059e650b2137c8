/*
 * Holds a minute count next to a Date, and nothing here keeps the two consistent.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.util.Date

data class Eta(
    val minutes: Int,
    val eta: Date
)
