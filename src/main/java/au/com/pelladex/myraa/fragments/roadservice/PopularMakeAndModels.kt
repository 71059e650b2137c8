/*
 * Pairs one vehicle make with its model names, serializable as one unit.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class PopularMakeAndModels(val make: String, val models: List<String>) : Serializable
