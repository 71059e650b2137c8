/*
 * Holds one navigation tile: label, tracking name, and an icon given as a URI or resource id.
 */
package au.com.pelladex.myraa.utils

data class NavigationButtonData(
    val identifier: String,
    val label: String,
    val trackingScreenName: String,
    val iconResId: Int,
    val iconUri: String?
)
