/*
 * Lets an implementer handle back presses, answering each with a Boolean.
 */
package au.com.pelladex.myraa.utils

interface BackPressIntercepter {
    fun onBackPressed(): Boolean
}
