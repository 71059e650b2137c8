/*
 * A text watcher that passes each text change to the custom filter, except when the field is blank
 * and a popular chip is already checked.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.chip.ChipGroup

private class RoadServiceDialogFragmentOnViewCreatedDoOnTextChanged1(
        private val autoCompleteTextView: EditText,
        private val popularChipGroup : ChipGroup,
        private val customFilter: RoadServiceDialogFragment.CustomFilter) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text that is only whitespace counts as blank after trim. With a chip checked (an ID
        // other than View.NO_ID), the method returns before filtering.
        if (autoCompleteTextView.text.toString().trim().isEmpty() && popularChipGroup.checkedChipId != View.NO_ID)
            return
        customFilter.filter(s)
    }
}
