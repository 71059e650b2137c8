/*
 * One grid tile: its label, an id of any type and a drawable resource.
 */
package au.com.pelladex.myraa.utils

import androidx.annotation.DrawableRes

data class GridSelectionItem<ID>(val label: String, val id: ID, @DrawableRes val drawableId: Int)
