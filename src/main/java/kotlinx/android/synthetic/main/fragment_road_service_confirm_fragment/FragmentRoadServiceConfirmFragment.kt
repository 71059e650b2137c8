/*
 * Typed lookups of the road service confirmation layout, each with an Activity form that searches
 * the whole window and a Fragment form that searches only the fragment's view. Nothing is cached,
 * so every read repeats the search, and code that touches one view many times should keep it in a
 * local. The Fragment forms fail through requireView when the fragment has no view, and every form
 * fails when the found view is not of the declared class.
 */
package kotlinx.android.synthetic.main.fragment_road_service_confirm_fragment

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R
import com.google.android.material.button.MaterialButton

val Activity.confirmRoadServiceTitle: TextView
    get() = findViewById(R.id.confirmRoadServiceTitle)

val Fragment.confirmRoadServiceTitle: TextView
    get() = requireView().findViewById(R.id.confirmRoadServiceTitle)

val Activity.confirmLocationHeading: TextView
    get() = findViewById(R.id.confirmLocationHeading)

val Fragment.confirmLocationHeading: TextView
    get() = requireView().findViewById(R.id.confirmLocationHeading)

val Activity.locationLine1: TextView
    get() = findViewById(R.id.locationLine1)

val Fragment.locationLine1: TextView
    get() = requireView().findViewById(R.id.locationLine1)

/**
 * Declared as MaterialButton, narrower than the Button used for nextButton, so the layout must
 * give this id a Material button.
 */
val Activity.editLocationButton: MaterialButton
    get() = findViewById(R.id.editLocationButton)

val Fragment.editLocationButton: MaterialButton
    get() = requireView().findViewById(R.id.editLocationButton)

val Activity.confirmContactNumberHeading: TextView
    get() = findViewById(R.id.confirmContactNumberHeading)

val Fragment.confirmContactNumberHeading: TextView
    get() = requireView().findViewById(R.id.confirmContactNumberHeading)

/**
 * Each read returns the view now in the tree, so after the layout is re-created it reaches the new
 * EditText rather than a stale one.
 */
val Activity.phoneInput: EditText
    get() = findViewById(R.id.phoneInput)

/**
 * Reading it from a fragment whose view was destroyed throws rather than returning the old field.
 */
val Fragment.phoneInput: EditText
    get() = requireView().findViewById(R.id.phoneInput)

val Activity.confirmMyDetailsHeading: TextView
    get() = findViewById(R.id.confirmMyDetailsHeading)

val Fragment.confirmMyDetailsHeading: TextView
    get() = requireView().findViewById(R.id.confirmMyDetailsHeading)

val Activity.memberName: TextView
    get() = findViewById(R.id.memberName)

val Fragment.memberName: TextView
    get() = requireView().findViewById(R.id.memberName)

val Activity.memberNumber: TextView
    get() = findViewById(R.id.memberNumber)

val Fragment.memberNumber: TextView
    get() = requireView().findViewById(R.id.memberNumber)

val Activity.confirmVehicleDetailsHeading: TextView
    get() = findViewById(R.id.confirmVehicleDetailsHeading)

val Fragment.confirmVehicleDetailsHeading: TextView
    get() = requireView().findViewById(R.id.confirmVehicleDetailsHeading)

val Activity.vehicleTypeTextView: TextView
    get() = findViewById(R.id.vehicleTypeTextView)

val Fragment.vehicleTypeTextView: TextView
    get() = requireView().findViewById(R.id.vehicleTypeTextView)

val Activity.detailsContainer: LinearLayout
    get() = findViewById(R.id.detailsContainer)

val Fragment.detailsContainer: LinearLayout
    get() = requireView().findViewById(R.id.detailsContainer)

val Activity.confirmProblemHeading: TextView
    get() = findViewById(R.id.confirmProblemHeading)

val Fragment.confirmProblemHeading: TextView
    get() = requireView().findViewById(R.id.confirmProblemHeading)

val Activity.primaryProblem: TextView
    get() = findViewById(R.id.primaryProblem)

val Fragment.primaryProblem: TextView
    get() = requireView().findViewById(R.id.primaryProblem)

val Activity.editProblemButton: MaterialButton
    get() = findViewById(R.id.editProblemButton)

val Fragment.editProblemButton: MaterialButton
    get() = requireView().findViewById(R.id.editProblemButton)

val Activity.secondaryProblemContainer: LinearLayout
    get() = findViewById(R.id.secondaryProblemContainer)

val Fragment.secondaryProblemContainer: LinearLayout
    get() = requireView().findViewById(R.id.secondaryProblemContainer)

val Activity.secondaryProblem: TextView
    get() = findViewById(R.id.secondaryProblem)

val Fragment.secondaryProblem: TextView
    get() = requireView().findViewById(R.id.secondaryProblem)

val Activity.commentView: LinearLayout
    get() = findViewById(R.id.commentView)

val Fragment.commentView: LinearLayout
    get() = requireView().findViewById(R.id.commentView)

val Activity.commentTextView: TextView
    get() = findViewById(R.id.commentTextView)

val Fragment.commentTextView: TextView
    get() = requireView().findViewById(R.id.commentTextView)

val Activity.commentEmptyView: TextView
    get() = findViewById(R.id.commentEmptyView)

val Fragment.commentEmptyView: TextView
    get() = requireView().findViewById(R.id.commentEmptyView)

/**
 * The vehicle details package declares nextButtonLayout and nextButton for the same ids. With both
 * packages imported the names clash, so a file can import only one of them by name.
 */
val Activity.nextButtonLayout: LinearLayout
    get() = findViewById(R.id.nextButtonLayout)

val Fragment.nextButtonLayout: LinearLayout
    get() = requireView().findViewById(R.id.nextButtonLayout)

/**
 * Typed as a plain Button, so a MaterialButton in the layout also satisfies it, since it is a
 * subclass.
 */
val Activity.nextButton: Button
    get() = findViewById(R.id.nextButton)

val Fragment.nextButton: Button
    get() = requireView().findViewById(R.id.nextButton)
