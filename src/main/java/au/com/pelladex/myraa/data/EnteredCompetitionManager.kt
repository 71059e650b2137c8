/*
 * Records the competition ids the user has entered as strings in a private SharedPreferences set,
 * and exposes that set as an RxJava Observable.
 */
package au.com.pelladex.myraa.data

import android.content.Context

import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable

class EnteredCompetitionManager (applicationContext: Context) {
    companion object {
        private const val key = "ENTERED_COMPETITIONS"
    }

    private val prefs = applicationContext.getSharedPreferences("ENTERED_COMPETITIONS_PREFS", Context.MODE_PRIVATE)

    /**
     * Each call wraps the preferences in a new RxSharedPreferences; the observable emits an empty
     * set while the key is absent.
     */
    fun observe(): Observable<Set<String>> =
        RxSharedPreferences.create(prefs).getStringSet(key, emptySet()).asObservable()

    /**
     * Copies the stored set before adding, because the returned set must not be modified. commit()
     * writes synchronously on the calling thread, unlike the apply() writes in
     * ChristmasCheerDataStore.
     */
    fun add(id: Long) {
        val newEntries = prefs.getStringSet(key, mutableSetOf())?.toMutableSet() ?: mutableSetOf()
        prefs.edit().putStringSet(key, newEntries.apply {
            add(id.toString())
        }).commit()
    }
}
