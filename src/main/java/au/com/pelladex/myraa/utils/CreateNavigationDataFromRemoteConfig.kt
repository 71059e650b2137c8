@file:JvmName("CreateNavigationDataFromRermoteConfigKt")

package au.com.pelladex.myraa.utils

import au.com.pelladex.myraa.R

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun createNavigationDataFromRemoteConfig(config: FirebaseRemoteConfig): List<NavigationButtonData> {
    // The order of this list is the order of the returned buttons. Every name has a branch below,
    // so the result always has six entries.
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
        // Names are compared ignoring case. The label and currentTabIdentifyName can differ from
        // the shorthand name, for example "comps" becomes "competitions" and "contact" becomes
        // "contactUs".
        when {
            tabShorthandName.equals("roadservice", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "Road Service",
                currentTabIdentifyName = "roadService",
                defaultIcon = R.drawable.icon_nav_road_service,
                remoteConfigRoadIconString = icons,
            )
            tabShorthandName.equals("deals", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "Deals",
                currentTabIdentifyName = "deals",
                defaultIcon = R.drawable.icon_nav_deals,
                remoteConfigRoadIconString = icons,
            )
            tabShorthandName.equals("comps", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "Competitions",
                currentTabIdentifyName = "competitions",
                defaultIcon = R.drawable.icon_nav_competitions,
                remoteConfigRoadIconString = icons,
            )
            tabShorthandName.equals("savings", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "My savings",
                currentTabIdentifyName = "mySavings",
                defaultIcon = R.drawable.icon_nav_my_savings,
                remoteConfigRoadIconString = icons,
            )
            tabShorthandName.equals("contact", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "Contact us",
                currentTabIdentifyName = "contactUs",
                defaultIcon = R.drawable.icon_nav_contact,
                remoteConfigRoadIconString = icons,
            )
            tabShorthandName.equals("more", true) -> NavigationButtonData(
                tabShorthandName = tabShorthandName,
                label = "More",
                currentTabIdentifyName = "more",
                defaultIcon = R.drawable.icon_nav_more,
                remoteConfigRoadIconString = icons,
            )
            else -> null
        }
    }
}
