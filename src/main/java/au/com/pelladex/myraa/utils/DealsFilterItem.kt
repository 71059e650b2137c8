/*
 * Holds one deals filter: an image, a label and an optional slug.
 */
package au.com.pelladex.myraa.utils

import androidx.annotation.DrawableRes

data class DealsFilterItem(
    @DrawableRes val imageResId: Int,
    val label: String,
    // category slug
    val slug: String?
)
