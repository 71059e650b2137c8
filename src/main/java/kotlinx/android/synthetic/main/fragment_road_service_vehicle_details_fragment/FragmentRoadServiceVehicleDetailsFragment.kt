/*
 * Typed lookups of the vehicle details layout's field list and next button, from an Activity or
 * from a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_road_service_vehicle_details_fragment

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

val Activity.vehicleFields: LinearLayout
    get() = findViewById(R.id.vehicleFields)

val Fragment.vehicleFields: LinearLayout
    get() = requireView().findViewById(R.id.vehicleFields)

/**
 * Shares its name and id with the confirmation package's property, so star imports of both
 * packages make uses ambiguous.
 */
val Activity.nextButtonLayout: LinearLayout
    get() = findViewById(R.id.nextButtonLayout)

val Fragment.nextButtonLayout: LinearLayout
    get() = requireView().findViewById(R.id.nextButtonLayout)

val Activity.nextButton: Button
    get() = findViewById(R.id.nextButton)

val Fragment.nextButton: Button
    get() = requireView().findViewById(R.id.nextButton)
