/*
 * Each view of the road service call layout has two lookups: the Activity one searches the whole
 * window, and the Fragment one searches only the fragment's own view.
 */
package kotlinx.android.synthetic.main.fragment_road_service_call

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

val Activity.callTitle: TextView
    get() = findViewById(R.id.callTitle)

/**
 * requireView throws IllegalStateException when the fragment has no view yet or no longer has one,
 * such as before onCreateView returns.
 */
val Fragment.callTitle: TextView
    get() = requireView().findViewById(R.id.callTitle)

val Activity.callMessage: TextView
    get() = findViewById(R.id.callMessage)

val Fragment.callMessage: TextView
    get() = requireView().findViewById(R.id.callMessage)

val Activity.emergencyCallButton: Button
    get() = findViewById(R.id.emergencyCallButton)

val Fragment.emergencyCallButton: Button
    get() = requireView().findViewById(R.id.emergencyCallButton)

val Activity.emergencyCancelButton: Button
    get() = findViewById(R.id.emergencyCancelButton)

val Fragment.emergencyCancelButton: Button
    get() = requireView().findViewById(R.id.emergencyCancelButton)
