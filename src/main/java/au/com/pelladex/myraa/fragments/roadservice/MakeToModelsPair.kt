/*
 * Tags a loaded model list with the make it was requested for.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.functions.Function

internal class MakeToModelsPair(private val make: String) : Function<List<String>, Pair<String, List<String>>> {
    override fun apply(it: List<String>) = make to it
}
