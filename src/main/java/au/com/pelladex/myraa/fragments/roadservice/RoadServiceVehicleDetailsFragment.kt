/*
 * Builds and runs one road-service form page that collects details for the vehicle type chosen
 * earlier. onViewCreated reads the view model's VehicleDetailsState, picks either the required or
 * the optional field list, adds one labelled row per field that has a view, and seeds every field
 * from any saved details. Choice dialogs send results back through applyValue, which finds the
 * matching field by its label. Each row is tagged with its field's label, and findFieldViewByTag
 * uses that tag to show, hide or highlight the row. The view model is assigned in onCreateView, so
 * it is set before onViewCreated, onActivityCreated and onResume read it.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher
import au.com.pelladex.myraa.utils.YearSpinnerAdapter
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle
import au.com.pelladex.myraa.utils.findIndexOf
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.invisible
import au.com.pelladex.myraa.utils.show
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.fragment_road_service_vehicle_details_fragment.*
import kotlinx.android.synthetic.main.vehicle_details_field_label.view.*

class RoadServiceVehicleDetailsFragment : RoadServiceFragment(), RoadServiceDialogFragment.RoadServiceDialogListener {

    // Page number is 5 only when the state is a VehicleDetailsState with showOptionalFields set;
    // any other state, including a different state type, gives 4.
    override val currentPage: Int get() = (viewModel.state as? VehicleDetailsState)?.takeIf { it.showOptionalFields }?.let { 5 } ?: 4

    // Set in onViewCreated from the page kind; it stays null if onViewCreated returns early, and
    // onResume then logs the screen view with null.
    private var analyticsScreenName: String? = null
    // Assigned in onCreateView; reading it earlier, for example through currentPage, throws
    // because it is lateinit.
    lateinit var viewModel: RoadServiceViewModel
    // Holds the latest make chosen in the make dialog, or an empty string when the dialog returned
    // no value; a BehaviorSubject replays that last value to each new subscriber.
    val makeSubject = BehaviorSubject.create<String>()
    // Filled in onResume and cleared in onPause, so field subscriptions live only while the page
    // is resumed.
    private val subscriptions = CompositeDisposable()
    // Order matters: it sets the row order, which invalid field is named in the alert, and the
    // order in which fields write the payload.
    var inputFields: List<VehicleDetailsInput> = listOf()
    // Known makes from the logged-in data; the make and model validators check against this list.
    private var makes: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_road_service_vehicle_details_fragment, container, false)
        // Fetched here so that onViewCreated, onActivityCreated and currentPage can use it.
        viewModel = getRoadServiceViewModel(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        Tracking.logScreenView(analyticsTracker, analyticsScreenName)
        // Each field may return a collection of disposables or null; mapNotNull drops the nulls
        // and flatten joins the rest into one list for addAll. Because onPause clears the
        // container, each resume subscribes again without keeping the old subscriptions.
        subscriptions.addAll(*inputFields.mapNotNull { input -> input.subscribe() }.flatten().toTypedArray())
    }

    override fun onPause() {
        super.onPause()
        // clear disposes every subscription but leaves the container usable for the next onResume.
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = viewModel.state
        // Any other state leaves the form empty and gives the next button no click listener.
        if (state !is VehicleDetailsState) {
            Log.e(LOG_TAG, "unexpected state $state")
            return
        }

        // The progress bar width comes from progressBarWidth; the layout params are assigned back
        // so the new width is applied.
        val progressBar = nextButtonLayout.findViewById<View>(R.id.progressBar)
        val progressBarLayoutParams = progressBar.layoutParams
        progressBarLayoutParams.width = progressBarWidth
        progressBar.layoutParams = progressBarLayoutParams
        val progressBarTextView = nextButtonLayout.findViewById<TextView>(R.id.progressBarTextView)
        progressBarTextView.text = "$progressIntValue%"
        // The percentage label, for example "40%", is shown only when showProgress is true.
        if (showProgress) progressBarTextView.show() else progressBarTextView.hide()

        val vehicleType = state.eventTypeSelection.vehicleType
        val vehicleDetails = state.vehicleDetails
        makes = state.loggedInState.data.vehicleMakes
        if (state.showOptionalFields) {
            analyticsScreenName = "roadsideSecondVehicleDetails"
            // Vehicles come only from a Cmo product selection, otherwise the list is empty. The
            // registration match ignores case; when nothing matches, the value is null and
            // editable fields are built.
            val cmoVehicles = (state.loggedInState.login.selectedProduct as? ProductSelection.Cmo)?.products?.mapNotNull { it.vehicle } ?: emptyList()
            //the CMO vehicle with the same registration, if any, is shown read only.
            inputFields = generateOptionalFieldsForVehicleType(vehicleType, cmoVehicles.firstOrNull { it.rego.equals(vehicleDetails?.rego, true) })
        } else {
            // First page: with CMO vehicles, the car fields become a registration picker plus
            // read-only details.
            analyticsScreenName = "roadsideFirstVehicleDetails"
            val cmoVehicles = (state.loggedInState.login.selectedProduct as? ProductSelection.Cmo)?.products?.mapNotNull { it.vehicle } ?: emptyList()
            inputFields = generateRequiredFieldsForVehicleType(vehicleType, makes, cmoVehicles, vehicleDetails)
        }

        // Clears rows from any earlier pass so that a recreated view does not show duplicates.
        vehicleFields.removeAllViews()

        val margin = resources.getDimensionPixelSize(R.dimen.default_spacing_medium)

        // Fields with no view get no row but are still initialized below.
        inputFields.forEachIndexed { index, vehicleFieldInput ->
            if (vehicleFieldInput.view != null) {
                val inputFieldLayoutView = LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_label, vehicleFields, false)
                // The label becomes the row's tag; findFieldViewByTag returns the first row with
                // that tag, so labels need to be unique within one list.
                inputFieldLayoutView.tag = vehicleFieldInput.label
                val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The bottom margin depends on the field's position in inputFields, not among
                // visible rows, so every row except the last list entry gets it.
                if (index < inputFields.size - 1) param.setMargins(0, 0, 0, margin)
                inputFieldLayoutView.layoutParams = param
                // Required fields get an asterisk, for example "Year*".
                inputFieldLayoutView.findViewById<TextView>(R.id.title).text = "${vehicleFieldInput.label}${if (vehicleFieldInput.required) "*" else ""}"

                when (vehicleFieldInput.inputAlignment) {
                    // RIGHT: the input fills the row's inline container, centred vertically and
                    // pushed right, and the selection area below is hidden.
                    VehicleDetailsInput.InputAlignment.RIGHT -> {
                        val fieldInputContainer = inputFieldLayoutView.fieldInputContainer
                        val frameParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                        frameParam.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                        fieldInputContainer.show()
                        inputFieldLayoutView.selectionContainer.hide()
                        fieldInputContainer.addView(vehicleFieldInput.view, frameParam)
                    }
                    // BOTTOM: the input sits in the selection area under the title, with side and
                    // bottom margins.
                    VehicleDetailsInput.InputAlignment.BOTTOM -> {
                        val selectionContainer = inputFieldLayoutView.selectionContainer
                        val frameParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        frameParam.setMargins(margin, 0, margin, margin)

                        //detach the title's bottom and pin the selection container to the bottom of the parent.
                        val constraints = ConstraintSet()
                        // Cloning first keeps the layout's other constraints; applyTo then writes
                        // only the changed connections.
                        constraints.clone(inputFieldLayoutView.constraintLayout)
                        constraints.clear(R.id.title, ConstraintSet.BOTTOM)
                        constraints.connect(R.id.selectionContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        constraints.applyTo(inputFieldLayoutView.constraintLayout)
                        
                        inputFieldLayoutView.fieldInputContainer.hide()
                        selectionContainer.show()
                        selectionContainer.addView(vehicleFieldInput.view, frameParam)
                    }
                }
                vehicleFields.addView(inputFieldLayoutView)
            }
            // Runs for every field, with or without a row, so each starts from the saved details,
            // which may be null.
            vehicleFieldInput.initialize(vehicleDetails)
        }

        nextButton.setOnClickListener {
            // Highlights every invalid field at once; validate runs again on the next line, so it
            // must give the same answer on both calls.
            inputFields.forEach { highlightFieldTitle(!it.validate(), it) }
            // Only the first invalid field in list order is named in the alert.
            val firstInvalidInput = inputFields.firstOrNull { !it.validate() }
            if (firstInvalidInput == null) {
                // Starts from a copy of the saved details so values from other pages survive; with
                // no saved details it starts empty.
                val payload = (vehicleDetails?.let { MutableVehicleDetails(it) } ?: MutableVehicleDetails())
                inputFields.forEach { it.updatePayload(payload) }
                // The screen name set in onViewCreated picks which analytics event is logged.
                when (analyticsScreenName) {
                    "roadsideFirstVehicleDetails" -> {
                        Tracking.logEvent(analyticsTracker, "Roadside_First_Vehicle_Details", "next")
                    }
                    "roadsideSecondVehicleDetails" -> {
                        Tracking.logEvent(analyticsTracker, "Roadside_Second_Vehicle_Details", "next")
                    }
                }
                // finish turns the mutable payload into the value carried by the
                // VehicleDetailsEntered action.
                getRoadServiceActionViewModel(this).onAction(RoadServiceAction.VehicleDetailsEntered(payload.finish()))
            } else {
                // Example: vehicle type "Car" and first invalid label "Registration" give "Please
                // enter your car registration to continue".
                AlertDialog.Builder(requireContext())
                        .setTitle("We need more information")
                        .setMessage("Please enter your ${vehicleType.toLowerCase()} ${firstInvalidInput.label.toLowerCase()} to continue")
                        .setNeutralButton("Ok") { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
    }

    // Looks only at direct children of vehicleFields and returns null when no row has the tag.
    private fun findFieldViewByTag(tag: String) = vehicleFields.children.firstOrNull { it.tag == tag }

    // Only "Car" has optional fields; every other type gets an empty list, so that page has
    // nothing to validate.
    private fun generateOptionalFieldsForVehicleType(vehicleType: String, cmoVehicle: VehicleDetails?): List<VehicleDetailsInput> = when (vehicleType) {
        "Car" -> {
            // With a matching CMO vehicle, body, transmission and fuel are shown read-only, and
            // their visibility callbacks do nothing.
            if (cmoVehicle != null) listOf(
                    VehicleDetailsInput.ReadOnly(requireContext(), "Body type", false, { cmoVehicle.body }, { }),
                    VehicleDetailsInput.ReadOnly(requireContext(), "Transmission", false, { cmoVehicle.transmission }, { }),
                    VehicleDetailsInput.ReadOnly(requireContext(), "Fuel type", false, { cmoVehicle.fuel }, { })
            )

            else {
                // Body type is optional, so validate always passes; its value starts as the saved
                // body or an empty string, with no colour.
                val bodyType = object : VehicleDetailsInput.Button(requireContext(), VehicleDetailsInput.Button.ButtonType.COLOR, "Body type", false,
                        { VehicleDetailsInput.Value(it?.body ?: "", null) }, { input, details -> details.body = input.value }) {
                    override fun validate() = true
                }.apply {
                    // Opens the body-type dialog with the current value; the choice comes back
                    // through applyValue as BODY_TYPE.
                    view.setOnClickListener {
                        RoadServiceDialogFragment.display(requireFragmentManager(), RoadServiceDialogFragment.DialogData(
                                label,
                                RoadServiceDialogFragment.DialogType.BODY_TYPE,
                                value,
                                VehicleDetailsUtils.getBodyTypes(),
                                RoadServiceDialogFragment.InputValidation.NOT_REQUIRED
                        ), this@RoadServiceVehicleDetailsFragment)
                    }
                }

                // Transmission is an optional icon option box that writes the chosen text into the
                // payload.
                val transmission = VehicleDetailsInput.OptionBox(
                        requireContext(),
                        "Transmission",
                        VehicleDetailsUtils.getTransmissionTypes().mapNotNull {
                            // Transmission types without an icon are left out of the choices.
                            it.icon?.let { icon -> VehicleDetailsInput.OptionBox.OptionBoxOption(it.text, icon) }
                        },
                        false,
                        { VehicleDetailsInput.Value(it?.transmission ?: "", null) },
                        { input, details -> details.transmission = input.value }
                )

                // Fuel is an optional chip group over the fuel type names, seeded through
                // FuelValueProvider.
                val fuelType = VehicleDetailsInput.ChipView(requireContext(), "Fuel type", VehicleDetailsUtils.getFuelTypes().map { it.text }, false,
                        FuelValueProvider, { input, details -> details.fuel = input.value })

                listOf(bodyType, transmission, fuelType)
            }
        }
        else -> {
            emptyList()
        }
    }

    // An unknown vehicle type gives an empty list, so pressing next submits the saved details
    // unchanged.
    private fun generateRequiredFieldsForVehicleType(vehicleType: String, makes: List<String>, cmoVehicles: List<VehicleDetails>, initialDetails: VehicleDetails?): List<VehicleDetailsInput> = when (vehicleType) {
        "Car" -> {
            if (cmoVehicles.isNotEmpty()) {
                // The adapter is built from cmoVehicles in the same order, so spinner positions
                // match list indexes.
                val regoField = object : VehicleDetailsInput.Picker(requireContext(), "Registration", true,
                        ArrayAdapter(requireContext(), R.layout.spinner_list_item, cmoVehicles.map { WrappedVehicleDetails(it) })) {
                    override fun initialize(vehicleDetails: VehicleDetails?) {
                        // Selects the saved registration, matched ignoring case; with no match or
                        // no saved details, the first vehicle is chosen.
                        val index = cmoVehicles.indexOfFirst { it.rego.equals(vehicleDetails?.rego, true) }
                        view.setSelection(if (index >= 0) index else 0)
                    }

                    override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
                        // Copies all five values from the chosen CMO vehicle, so the read-only
                        // rows are never written to the payload.
                        val selected = cmoVehicles[view.selectedItemPosition]
                        vehicleDetails.rego = selected.rego
                        vehicleDetails.make = selected.make
                        vehicleDetails.model = selected.model
                        vehicleDetails.color = selected.color
                        vehicleDetails.year = selected.year
                    }
                }

                // Make's visibility callback shows or hides its own row; the other read-only
                // fields ignore theirs.
                listOf(
                        regoField,
                        VehicleDetailsInput.ReadOnly(requireContext(), "Make", false, { it?.make }
                        ) { visible -> showOrHideDetailsField("Make", visible) },
                        VehicleDetailsInput.ReadOnly(requireContext(), "Model", false, { it?.model }, { }),
                        VehicleDetailsInput.ReadOnly(requireContext(), "Colour", false, { it?.color }, { }),
                        VehicleDetailsInput.ReadOnly(requireContext(), "Year", false, { it?.year }, { }))
            } else {
                val makeField = object : VehicleDetailsInput.Button(requireContext(), VehicleDetailsInput.Button.ButtonType.TEXT, "Make", true,
                        { VehicleDetailsInput.Value(it?.make ?: "", null) }, { input, details -> details.make = input.value }) {
                    // Valid only when the value equals a known make, ignoring case; with an empty
                    // makes list it never passes.
                    override fun validate() = makes.any { it.equals(value, ignoreCase = true) }
                }
                // Opening the dialog clears the warning, offers all makes plus a popular subset,
                // and returns the choice through applyValue as MAKE.
                makeField.view.setOnClickListener {
                    //The field has been selected, so no need for a warning highlight.
                    highlightFieldTitle(false, makeField)
                    RoadServiceDialogFragment.display(
                            fragmentManager = requireFragmentManager(),
                            data = RoadServiceDialogFragment.DialogData(
                                    key = makeField.label,
                                    type = RoadServiceDialogFragment.DialogType.MAKE,
                                    initValue = makeField.value,
                                    options = makes.map { RoadServiceDialogFragment.DialogOption(it) },
                                    inputValidation = RoadServiceDialogFragment.InputValidation.NOT_REQUIRED,
                                    suggestionTitle = "Popular makes",
                                    suggestionList = VehicleDetailsUtils.getPopularMakes(requireContext(), makes)
                            ),
                            targetFragment = this
                    )
                }

                val modelField = object : VehicleDetailsInput.Button(requireContext(), VehicleDetailsInput.Button.ButtonType.TEXT, "Model", true,
                        { VehicleDetailsInput.Value(it?.model ?: "", null) }, { input, details -> details.model = input.value }) {
                    // Model is valid only when the make is valid and the base check also passes.
                    override fun validate() = makes.any { it.equals(makeField.value, ignoreCase = true) } && super.validate()
                }
                modelField.view.setOnClickListener {
                    //The field has been selected, so no need for a warning highlight.
                    highlightFieldTitle(false, modelField)
                    val selectedVehicleMake = makeField.value
                    // Models are read from the view model when the field is clicked, so they
                    // reflect whatever it holds at that moment.
                    val models = viewModel.currentModelsForMake
                    RoadServiceDialogFragment.display(
                            fragmentManager = requireFragmentManager(),
                            data = RoadServiceDialogFragment.DialogData(
                                    key = modelField.label,
                                    type = RoadServiceDialogFragment.DialogType.MODEL,
                                    initValue = modelField.value,
                                    options = models.map { RoadServiceDialogFragment.DialogOption(it) },
                                    inputValidation = RoadServiceDialogFragment.InputValidation.NOT_REQUIRED,
                                    suggestionTitle = "Popular models for $selectedVehicleMake",
                                    suggestionList = VehicleDetailsUtils.getPopularModelsForMake(requireContext(), selectedVehicleMake, models)
                            ),
                            targetFragment = this
                    )
                }

                // Editable car form order: registration, make, model, colour, year.
                listOf(
                        createRegoField(),
                        makeField,
                        modelField,
                        createColorField(),
                        createYearPickerField()
                )
            }
        }
        "Bicycle" -> {
            // Bicycles have a hidden make field handled by SetBicycleMake, plus a year picker.
            listOf(
                    VehicleDetailsInput.Hidden(false, { it?.make }, SetBicycleMake),
                    createYearPickerField()
            )
        }
        "Motorbike" -> {
            // Motorbikes take make as required free text, written straight from the text box.
            listOf(
                    createRegoField(),
                    VehicleDetailsInput.Text(requireContext(), InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Make", true, { it?.make },
                            { input, details -> details.make = input.view.text.toString() }),
                    createFreeEntryModelField(),
                    createColorField(),
                    createYearPickerField()
            )
        }
        "Mobility Scooter" -> {
            listOf(
                    createFreeEntryModelField(),
                    createColorField(),
                    createYearPickerField()
            )
        }
        "Caravan or Trailer" -> {
            // Caravan or trailer makes come from a fixed string-array resource.
            listOf(
                    object : VehicleDetailsInput.Picker(requireContext(), "Make", true, ArrayAdapter(requireContext(), R.layout.spinner_list_item, requireContext().resources.getStringArray(R.array.caravan_or_trailer))) {
                        override fun initialize(vehicleDetails: VehicleDetails?) {
                            // Only a saved make moves the selection; a make not found in the
                            // adapter falls back to the first entry.
                            vehicleDetails?.make?.let {
                                view.setSelection(view.adapter.findIndexOf(it) ?: 0)
                            }
                        }

                        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
                            vehicleDetails.make = view.selectedItem.toString()
                        }
                    },
                    createFreeEntryModelField(),
                    createColorField(),
                    createYearPickerField()
            )
        }
        else -> emptyList()
    }

    // Returns GONE when the value is null or empty, or when options are given and none matches it
    // ignoring case. Example: "Ford" with options ["Toyota"] gives GONE; "ford" with ["Ford"]
    // gives VISIBLE.
    fun showOrHideDetailsField(tag: String, value: String?, options: List<String> = listOf()) = showOrHideDetailsField(tag, if (value?.takeIf {
        //When options are given, the value is only shown if it matches one of them.
        options.isEmpty() || options.any { option -> option.toLowerCase() == it.toLowerCase() }
    }.isNullOrEmpty()) View.GONE else View.VISIBLE)

    private fun showOrHideDetailsField(tag: String, visibility: Int) {
        // Does nothing when no row carries the tag.
        findFieldViewByTag(tag)?.visibility = visibility
    }

    // Free-text model is optional and saves the raw text box contents.
    private fun createFreeEntryModelField() = VehicleDetailsInput.Text(requireContext(), InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Model", false,
            { it?.model }, { input, details -> details.model = input.view.text.toString() })

    private fun createColorField() = VehicleDetailsInput.Button(requireContext(), VehicleDetailsInput.Button.ButtonType.COLOR, "Colour", true,
            { details ->
                val color = details?.color ?: ""
                // The saved colour name is matched to a known colour, ignoring case, to get its
                // swatch; an unknown name gives a null swatch.
                VehicleDetailsInput.Value(color, VehicleDetailsUtils.getColors(requireContext()).firstOrNull { color.toLowerCase() == it.name.toLowerCase() }?.color)
            },
            { input, details -> details.color = input.value }).apply {
        // Clears the warning and opens the colour dialog; the choice returns through applyValue as
        // COLOR.
        view.setOnClickListener {
            highlightFieldTitle(false, this)
            RoadServiceDialogFragment.display(
                    fragmentManager = requireFragmentManager(),
                    data = RoadServiceDialogFragment.DialogData(
                            key = label,
                            type = RoadServiceDialogFragment.DialogType.COLOR,
                            initValue = value,
                            options = VehicleDetailsUtils.getColors(requireContext()).map { RoadServiceDialogFragment.DialogOption(it.name, color = it.color) },
                            inputValidation = RoadServiceDialogFragment.InputValidation.NOT_REQUIRED
                    ),
                    targetFragment = this@RoadServiceVehicleDetailsFragment
            )
        }
    }

    private fun createYearPickerField() = object : VehicleDetailsInput.Picker(requireContext(), "Year", true, YearSpinnerAdapter(requireContext())) {
        override fun initialize(vehicleDetails: VehicleDetails?) {
            vehicleDetails?.year?.let {
                // Moves the selection only when a saved year exists, using the adapter's own
                // year-to-position lookup.
                view.setSelection((view.adapter as YearSpinnerAdapter).getIndex(it))
            }
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            // Saves the selected year as text.
            vehicleDetails.year = view.selectedItem.toString()
        }
    }

    // Registration is required and must be non-blank; typing into it clears its warning.
    private fun createRegoField() = VehicleDetailsInput.Text(requireContext(), InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, "Registration", true,
            { it?.rego }, { input, details -> details.rego = input.view.text.toString() })
            .validateWith { !it.isNullOrBlank() }
            .apply { view.addTextChangedListener(AfterTextChangeWatcher { highlightFieldTitle(false, this) }) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title depends on the exact state subtype; apply runs the snackbar side effect and
        // still returns the title string.
        activity.setAppBarTitle(when (val state = viewModel.state) {
            is RoadServiceState.EnteringRequiredVehicleDetails -> "${state.eventTypeSelection.vehicleType} details"
            is RoadServiceState.EnteringOptionalVehicleDetails -> "${state.eventTypeSelection.vehicleType} details (optional)".apply {
                // The indefinite length is replaced by a 5000 ms duration, and anchoring keeps the
                // snackbar above the next button.
                val snackbar = Snackbar.make(nextButtonLayout, "Tell us more about your car. These fields are optional, but may help us in assisting you quicker.", Snackbar.LENGTH_INDEFINITE)
                snackbar.duration = 5000
                snackbar.anchorView = nextButtonLayout
                snackbar.show()
            }
            else -> "Vehicle details"
        })
    }

    // Dialog callback: maps each dialog type to the label of the field it fills; any other type is
    // ignored.
    override fun applyValue(key: String, type: RoadServiceDialogFragment.DialogType, value: VehicleDetailsInput.Value?) {
        when (type) {
            RoadServiceDialogFragment.DialogType.MAKE -> {
                // The make is also pushed to makeSubject, as an empty string when the dialog
                // returns null.
                makeSubject.onNext(value?.text ?: "")
                updateInputFieldValue("Make", value)
            }
            RoadServiceDialogFragment.DialogType.MODEL -> updateInputFieldValue("Model", value)
            RoadServiceDialogFragment.DialogType.COLOR -> updateInputFieldValue("Colour", value)
            RoadServiceDialogFragment.DialogType.BODY_TYPE -> updateInputFieldValue("Body type", value)
            else -> {/* do nothing */}
        }
    }

    // The error text is made invisible rather than gone, so it keeps its space and the rows do not
    // shift.
    fun highlightFieldTitle(highlight: Boolean, field: VehicleDetailsInput) {
        field.highlight(highlight)
        findFieldViewByTag(field.label)?.errorTextField?.apply { if (highlight) show() else invisible() }
    }

    // Matches the label ignoring case; when no field has it, such as "Body type" on the required
    // page, nothing happens.
    private fun updateInputFieldValue(key: String, value: VehicleDetailsInput.Value?) = inputFields.firstOrNull { it.label.toLowerCase() == key.toLowerCase() }?.update(value)

    companion object {
        private const val LOG_TAG = "Vehicledetails"
    }
}
