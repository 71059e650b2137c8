/*
 * Typed lookups of the location selection layout: the welcome text, the search field, a popup, an
 * address line and the help button. Each access searches again, the Activity form over the whole
 * window and the Fragment form over its own view.
 */
package kotlinx.android.synthetic.main.fragment_select_location

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R
import com.google.android.material.button.MaterialButton

val Activity.welcomeMessage: TextView
    get() = findViewById(R.id.welcomeMessage)

val Fragment.welcomeMessage: TextView
    get() = requireView().findViewById(R.id.welcomeMessage)

/**
 * Typed as AutoCompleteTextView, so callers get its adapter and dropdown methods without a cast.
 */
val Activity.locationSearchView: AutoCompleteTextView
    get() = findViewById(R.id.locationSearchView)

val Fragment.locationSearchView: AutoCompleteTextView
    get() = requireView().findViewById(R.id.locationSearchView)

val Activity.popup: LinearLayout
    get() = findViewById(R.id.popup)

val Fragment.popup: LinearLayout
    get() = requireView().findViewById(R.id.popup)

val Activity.helpHereAddress: TextView
    get() = findViewById(R.id.helpHereAddress)

val Fragment.helpHereAddress: TextView
    get() = requireView().findViewById(R.id.helpHereAddress)

val Activity.getHelpButton: MaterialButton
    get() = findViewById(R.id.getHelpButton)

val Fragment.getHelpButton: MaterialButton
    get() = requireView().findViewById(R.id.getHelpButton)
