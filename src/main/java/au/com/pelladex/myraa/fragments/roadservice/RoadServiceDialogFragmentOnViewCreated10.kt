/*
 * Disables the text field while loading is true and enables it again once loading is false.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.widget.EditText

private class RoadServiceDialogFragmentOnViewCreated10(
    private val autoCompleteTextView: EditText
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        autoCompleteTextView.isEnabled = !loading
    }
}
