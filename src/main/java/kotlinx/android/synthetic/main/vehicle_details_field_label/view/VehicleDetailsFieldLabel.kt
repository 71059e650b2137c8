/*
 * Looks up the parts of a vehicle details field inside a given View, such as one inflated row, so
 * each row's views are found within that row only.
 */
package kotlinx.android.synthetic.main.vehicle_details_field_label.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.pelladex.myraa.R

val View.constraintLayout: ConstraintLayout
    get() = findViewById(R.id.constraintLayout)

val View.fieldInputContainer: LinearLayout
    get() = findViewById(R.id.fieldInputContainer)

val View.selectionContainer: LinearLayout
    get() = findViewById(R.id.selectionContainer)

val View.errorTextField: TextView
    get() = findViewById(R.id.errorTextField)
