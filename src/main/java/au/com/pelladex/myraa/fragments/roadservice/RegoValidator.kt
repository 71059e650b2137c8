/*
 * Accepts rego text of one to nine ASCII letters or digits, so "ABC123" passes and "AB-12" fails.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.text.Editable

private val numberRegex = Regex("^[a-zA-Z0-9]{1,9}\$")

internal object RegoValidator : (Editable?) -> Boolean {

    // Missing text counts as valid.
    override fun invoke(editable: Editable?): Boolean =
      editable?.let { numberRegex.matches(editable) } ?: true
}
