/*
 * Returns Arrow's None typed as Option<T>, so call sites get the type.
 */
package au.com.pelladex.myraa.utils

import arrow.core.None
import arrow.core.Option

inline fun <T> noneOf(): Option<T> = None
