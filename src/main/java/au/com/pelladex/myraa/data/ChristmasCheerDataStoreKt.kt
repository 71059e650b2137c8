/*
 * Builds the fixed list of Christmas Cheer pages and adds a SharedPreferences extension that
 * exposes a string-set key as live data. createPageData is self-contained; the extension is what
 * ChristmasCheerDataStore.openedItems uses.
 */
@file:JvmName("ChristmasCheerDataStoreKt")

package au.com.pelladex.myraa.data

import android.content.SharedPreferences

import au.com.pelladex.myraa.R

/**
 * A new list is returned on every call; each page's id equals its index, from 0 for the intro
 * through 10. The intro has zero image ids and -1L offer and competition ids.
 */
fun createPageData(): ArrayList<ChristmasCheerPage> {
    val data = ArrayList<ChristmasCheerPage>()

    // intro page:
    data.add(ChristmasCheerPage(0, "Let the cheer begin!",
            "Christmas Cheer has arrived at RAA. We'll have a new competition revealed daily for you starting 1 December. Make sure your push notifications are turned on so you don't miss out on the fun!", 0, 0, -1L, -1L))

    // Each day has a null offerId and a compId that rises by one per day, from 1340 for day 1 to
    // 1349 for day 10.
    data.add(ChristmasCheerPage(1, "Day 1", "RAA", R.drawable.ic_day1_unopened, R.drawable.ic_day1, null, 1340))
    data.add(ChristmasCheerPage(2, "Day 2", "Bounce Inc", R.drawable.ic_day2_unopened, R.drawable.ic_day2, null, 1341))
    data.add(ChristmasCheerPage(3, "Day 3", "The FruChocs Shop", R.drawable.ic_day3_unopened, R.drawable.ic_day3, null, 1342))
    data.add(ChristmasCheerPage(4, "Day 4", "Thomas Farms", R.drawable.ic_day4_unopened, R.drawable.ic_day4, null, 1343))
    data.add(ChristmasCheerPage(5, "Day 5", "Wattyl Paint", R.drawable.ic_day5_unopened, R.drawable.ic_day5, null, 1344))
    data.add(ChristmasCheerPage(6, "Day 6", "Wallis Cinemas", R.drawable.ic_day6_unopened, R.drawable.ic_day6, null, 1345))
    data.add(ChristmasCheerPage(7, "Day 7", "CIBO Espresso", R.drawable.ic_day7_unopened, R.drawable.ic_day7, null, 1346))
    data.add(ChristmasCheerPage(8, "Day 8", "The Beachouse", R.drawable.ic_day8_unopened, R.drawable.ic_day8, null, 1347))
    data.add(ChristmasCheerPage(9, "Day 9", "Goodlife Health Clubs", R.drawable.ic_day9_unopened, R.drawable.ic_day9, null, 1348))
    data.add(ChristmasCheerPage(10, "Day 10", "RAA Travel", R.drawable.ic_day10_unopened, R.drawable.ic_day10, null, 1349))

    return data
}

/**
 * Returns a new SharedPreferenceStringSetLiveData for this file and key on each call, typed as its
 * SharedPreferenceLiveData base.
 */
fun SharedPreferences.stringSetLiveData(key: String, defValue: Set<String>): SharedPreferenceLiveData<Set<String>> {
    return SharedPreferenceStringSetLiveData(this, key, defValue)
}
