/*
 * Builds the main navigation tab buttons in a fixed order. Each button pairs a hard-coded label,
 * tracking name and bundled drawable with an icon value looked up in Firebase Remote Config. The
 * list of shorthand names sets the order. A when maps each name to its button data, and names with
 * no branch become null, which mapNotNull drops. The JvmName sets the class name Java callers see.
 */
@file:JvmName("CreateNavigationDataFromRermoteConfigKt")

package au.com.pelladex.myraa.utils

import au.com.pelladex.myraa.R

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun createNavigationDataFromRemoteConfig(config: FirebaseRemoteConfig): List<NavigationButtonData> {
    // Every name here has a branch below, so the result holds six buttons, from roadservice to
    // more. Adding a tab needs both a name here and a branch.
    return listOf(
        "roadservice",
        "deals",
        "comps",
        "savings",
        "contact",
        "more"
    ).mapNotNull { tabShorthandName ->
        val icons = MyRAARemoteConfig.mainTabIcon(
            config,
            tabShorthandName
        )
        // Matching ignores case. The icon is looked up before the match, so even a name that ends
        // up null costs one lookup.
        when {
            tabShorthandName.equals("roadservice", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "Road Service",
                trackingScreenName = "roadService",
                iconResId = R.drawable.icon_nav_road_service,
                iconUri = icons,
            )
            tabShorthandName.equals("deals", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "Deals",
                trackingScreenName = "deals",
                iconResId = R.drawable.icon_nav_deals,
                iconUri = icons,
            )
            tabShorthandName.equals("comps", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "Competitions",
                trackingScreenName = "competitions",
                iconResId = R.drawable.icon_nav_competitions,
                iconUri = icons,
            )
            tabShorthandName.equals("savings", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "My savings",
                trackingScreenName = "mySavings",
                iconResId = R.drawable.icon_nav_my_savings,
                iconUri = icons,
            )
            tabShorthandName.equals("contact", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "Contact us",
                trackingScreenName = "contactUs",
                iconResId = R.drawable.icon_nav_contact,
                iconUri = icons,
            )
            tabShorthandName.equals("more", true) -> NavigationButtonData(
                identifier = tabShorthandName,
                label = "More",
                trackingScreenName = "more",
                iconResId = R.drawable.icon_nav_more,
                iconUri = icons,
            )
            else -> null
        }
    }
}
