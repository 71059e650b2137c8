package au.com.pelladex.myraa.utils

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * The null theme means theme-dependent colours are not resolved.
 */
fun Resources.getColorCompat(@ColorRes id: Int) = ResourcesCompat.getColor(this, id, null)
