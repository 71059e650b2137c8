/*
 * Small resource helpers that look up a colour without a theme and convert density-independent
 * pixels to device pixels.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Passing a null theme resolves the colour without theme attributes.
 */
fun Resources.getColorCompat(@ColorRes id: Int) = ResourcesCompat.getColor(this, id, null)

/**
 * Density-independent pixels to pixels on this device.
 */
fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
