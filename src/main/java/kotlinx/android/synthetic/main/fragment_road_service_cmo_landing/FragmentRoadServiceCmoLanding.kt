/*
 * Finds the loading indicator and the containers of the road service landing layout, from an
 * Activity or from a Fragment's view, with a fresh search on each access.
 */
package kotlinx.android.synthetic.main.fragment_road_service_cmo_landing

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

val Activity.loadingView: ProgressBar
    get() = findViewById(R.id.loadingView)

/**
 * Must be read only while the fragment's view exists; requireView fails otherwise.
 */
val Fragment.loadingView: ProgressBar
    get() = requireView().findViewById(R.id.loadingView)

/**
 * Typed as LinearLayout, so a view of another class with this id makes the access throw
 * ClassCastException.
 */
val Activity.cmoContainer: LinearLayout
    get() = findViewById(R.id.cmoContainer)

val Fragment.cmoContainer: LinearLayout
    get() = requireView().findViewById(R.id.cmoContainer)

val Activity.cmoButtonContainer: LinearLayout
    get() = findViewById(R.id.cmoButtonContainer)

val Fragment.cmoButtonContainer: LinearLayout
    get() = requireView().findViewById(R.id.cmoButtonContainer)

val Activity.personalContainer: LinearLayout
    get() = findViewById(R.id.personalContainer)

val Fragment.personalContainer: LinearLayout
    get() = requireView().findViewById(R.id.personalContainer)

val Activity.personalButtonContainer: LinearLayout
    get() = findViewById(R.id.personalButtonContainer)

val Fragment.personalButtonContainer: LinearLayout
    get() = requireView().findViewById(R.id.personalButtonContainer)
