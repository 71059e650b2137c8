/*
 * Reads a string-set preference for the base live-data class, and substitutes an empty mutable set
 * when the lookup returns null.
 */
package au.com.pelladex.myraa.data

import android.content.SharedPreferences

class SharedPreferenceStringSetLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Set<String>): SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> = sharedPrefs.getStringSet(key, defValue) ?: mutableSetOf()
}
