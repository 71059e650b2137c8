/*
 * Keeps Christmas Cheer state in a private SharedPreferences file: the set of opened day numbers
 * stored as strings, and a first-view flag. All writes use apply(), so they are saved
 * asynchronously.
 */
package au.com.pelladex.myraa.data

import android.content.Context

class ChristmasCheerDataStore(context: Context) {
    private val prefs = context.getSharedPreferences("CHRISTMAS_CHEER_PREFS", Context.MODE_PRIVATE)

    /**
     * The stored set is copied before adding, because the set returned by getStringSet must not be
     * modified; for day 3 the string "3" is added, and reopening a day leaves the set unchanged.
     */
    fun setItemOpened(day: Int) {
        val newValues = prefs.getStringSet(PREF_OPENED, mutableSetOf())?.toMutableSet() ?: mutableSetOf()

        newValues += day.toString()

        prefs.edit().putStringSet(PREF_OPENED, newValues).apply()
    }

    /**
     * A new live data object is built on every read of this property.
     */
    val openedItems: SharedPreferenceLiveData<Set<String>> get() = prefs.stringSetLiveData(PREF_OPENED, setOf())

    var hasViewedFirstTime: Boolean
        get() = prefs.getBoolean(PREF_FIRST_VIEWED, false)
        set(value) { prefs.edit().putBoolean(PREF_FIRST_VIEWED, value).apply() }

    companion object {
        private const val PREF_OPENED = "PREF_OPENED_DAYS"
        private const val PREF_FIRST_VIEWED = "PREF_FIRST_VIEWED"
    }
}
