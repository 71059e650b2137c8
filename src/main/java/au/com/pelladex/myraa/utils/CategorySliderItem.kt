/*
 * Holds one slider entry: a category slug, its label and a drawable.
 */
package au.com.pelladex.myraa.utils

import androidx.annotation.DrawableRes

data class CategorySliderItem(val slug: String, val label: String, @DrawableRes val drawableRes: Int)
