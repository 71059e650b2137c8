/*
 * Shows the last step of a road-service request, where the member checks the location on a map,
 * their contact and membership details, the reported problem, optional comments and a list of
 * vehicle detail rows, then sends the request. The screen's fixed data arrives as JSON in the
 * arguments, while the vehicle details and problem selection are read from and written back to the
 * shared RoadServiceViewModel state, which must be ConfirmingJobDetails whenever state is read.
 * Each row's edit button builds a DialogData with generateDialogData, and the dialog calls back
 * into applyValue, updateProblem or updateComments. Those callbacks update the state and redraw
 * the matching row, which is found by its tag. Sending the request or editing the location passes
 * the phone number, with all whitespace removed, to the action view model.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.children
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment.DialogData
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment.DialogOption
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment.DialogType
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment.InputValidation
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher
import au.com.pelladex.myraa.utils.getColorCompat
import au.com.pelladex.myraa.utils.getTrimmedText
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show
import au.com.pelladex.myraa.utils.validate
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.fragment_road_service_confirm_fragment.*

class RoadServiceConfirmFragment : RoadServiceFragment(), OnMapReadyCallback, RoadServiceAdditionalCommentFragment.RoadServiceAdditionalCommentListener, RoadServiceDialogFragment.RoadServiceDialogListener, RoadServiceProblemEditDialogFragment.RoadServiceProblemEditListener {

    companion object {
        /**
         * The comments key is used only for saved instance state, while EXTRA_DATA is used only
         * for the arguments bundle.
         */
        private const val EXTRA_DATA = "EXTRA_DATA"
        private const val EXTRA_COMMENTS = "EXTRA_COMMENTS"

        /**
         * The bundle holds the data as a JSON string, which the lazy data property parses back
         * with ConfirmDetailsData.fromJson.
         */
        fun createBundle(data: ConfirmDetailsData): Bundle {
            return Bundle().apply {
                putString(EXTRA_DATA, data.toJson())
            }
        }
    }

    // This is assigned in onCreateView, so reading state, vehicleDetails or any getter that
    // depends on them before then throws.
    private lateinit var viewModel: RoadServiceViewModel

    override val currentPage: Int
        get() = 6

    // The JSON is parsed once, on first access; if the argument is missing, the !! throws a
    // NullPointerException.
    val data: ConfirmDetailsData by lazy {
        ConfirmDetailsData.fromJson(requireArguments().getString(EXTRA_DATA)!!)
    }

    // The cast is repeated on every read and throws ClassCastException if the view model has moved
    // to any other state.
    val state: RoadServiceState.ConfirmingJobDetails
        get() = viewModel.state as RoadServiceState.ConfirmingJobDetails

    // An empty string means there is no comment, which shows the empty placeholder in
    // updateCommentView.
    private var comments: String = ""

    // These getters re-read the state each time, so values written by applyValue or updateProblem
    // are seen right away.
    private val vehicleDetails: VehicleDetails
        get() = state.vehicleDetails

    private val eventTypeAndSubType: Pair<String, String?>
        get() = state.eventTypeAndSubType

    // This is non-empty only when the selected product is ProductSelection.Cmo, and it keeps only
    // the products that carry a vehicle. Whether it is empty switches inputValidation,
    // isFieldEditable and generateDialogData between picking from the CMO vehicles and entering a
    // new vehicle's details.
    private val cmoVehicles: List<VehicleDetails>
        get() = (state.loggedInState.login.selectedProduct as? ProductSelection.Cmo)?.products?.mapNotNull {
            it.vehicle
        } ?: emptyList()

    // The list is rebuilt from the current vehicleDetails on every access, so it always reflects
    // the latest state. Its labels are also the keys used for row tags, validation and dialog
    // data, and its order is the order of the rows.
    private val fields: List<Pair<String, String?>>
        get() {

            // For any vehicle type other than the three listed, Make is shown as empty even when
            // the details hold one.
            val make = if (data.vehicleType == "Car" || data.vehicleType == "Motorbike" || data.vehicleType == "Caravan or Trailer") vehicleDetails.make else null
            val weight = vehicleDetails.weight

            return listOf(
                    "Registration" to vehicleDetails.rego,
                    "Year" to vehicleDetails.year,
                    "Make" to make,
                    "Model" to vehicleDetails.model,
                    "Colour" to vehicleDetails.color,
                    "Body" to vehicleDetails.body,
                    "Fuel" to vehicleDetails.fuel,
                    "Weight" to if (weight != "0") weight else null,
                    "Transmission" to vehicleDetails.transmission,
                    "VIN" to vehicleDetails.vin)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_road_service_confirm, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Colour the title of the cancel item
        val cancelRequest = menu.findItem(R.id.cancel_request)
        // The span covers the whole title, from 0 to its length, so the entire cancel label takes
        // the cancel colour.
        val s = SpannableString(cancelRequest.title)
        val accentColor = resources.getColorCompat(R.color.road_service_cancel_button)
        s.setSpan(ForegroundColorSpan(accentColor), 0, s.length, 0)
        cancelRequest.title = s

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.cancel_request -> {
                    // Cancel the request
                    getRoadServiceActionViewModel(this@RoadServiceConfirmFragment).onCancelPressed()
                    // Returning true marks the cancel item as handled, so the superclass is not
                    // consulted for it.
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the cancel item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        Tracking.logScreenView(analyticsTracker, "roadsideConfirmJob")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_road_service_confirm_fragment, container, false).also {
            // The view model has to be ready before onViewCreated and onActivityCreated, because
            // both read state through it.
            viewModel = getRoadServiceViewModel(this@RoadServiceConfirmFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setAccessibilityHeading(confirmRoadServiceTitle, true)
        ViewCompat.setAccessibilityHeading(confirmLocationHeading, true)
        ViewCompat.setAccessibilityHeading(confirmContactNumberHeading, true)
        ViewCompat.setAccessibilityHeading(confirmMyDetailsHeading, true)
        ViewCompat.setAccessibilityHeading(confirmVehicleDetailsHeading, true)
        ViewCompat.setAccessibilityHeading(confirmProblemHeading, true)

        // Set the width of the progress bar, then set the visibility of the progress percentage
        val progressBar = nextButtonLayout.findViewById<View>(R.id.progressBar)
        // The width and the percentage text come from the RoadServiceFragment base and reflect
        // this screen's currentPage.
        progressBar.layoutParams = progressBar.layoutParams.apply {
            width = progressBarWidth
        }

        with(nextButtonLayout.findViewById<TextView>(R.id.progressBarTextView)) {
            text = "$progressIntValue%"
            if (showProgress) {
                show()
            } else {
                hide()
            }
        }

        // The cast assumes the layout's map container holds a SupportMapFragment; getMapAsync
        // later calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Comments are restored before updateCommentView runs, so a rotation keeps the entered
        // text.
        savedInstanceState?.let {
            comments = it.getString(EXTRA_COMMENTS, "") ?: ""
        }

        updateCommentView()

        commentView.setOnClickListener {
            RoadServiceAdditionalCommentFragment.display(requireFragmentManager(), comments, this)
        }

        editProblemButton.setOnClickListener {
            logAnalyticsEvent("Roadside_Summary_Edit_Pressed", mapOf("field" to "Problem"))
            RoadServiceProblemEditDialogFragment.display(requireFragmentManager(), state.eventTypeSelection, this)
        }

        nextButton.text = getString(R.string.road_service_send_request)
        nextButton.setOnClickListener {
            // The request is sent only when the phone number passes validatePhoneInput; otherwise
            // the tap does nothing.
            if (validatePhoneInput(phoneInput.text)) {
                getRoadServiceActionViewModel(this@RoadServiceConfirmFragment).onAction(RoadServiceAction.SendRequestSelected(getPhoneInputValue()))
            }
        }
        editLocationButton.setOnClickListener {
            logAnalyticsEvent("Roadside_Summary_Edit_Pressed", mapOf("field" to "Location"))
            // Editing the location skips phone validation and passes along whatever number has
            // been typed so far.
            getRoadServiceActionViewModel(this@RoadServiceConfirmFragment).onAction(RoadServiceAction.EditLocationSelected(getPhoneInputValue()))
        }

        // The field is re-validated after every edit. This includes the setText in
        // onActivityCreated, which re-checks the prefilled number.
        phoneInput.addTextChangedListener(AfterTextChangeWatcher { text ->
            phoneInput.validate { validatePhoneInput(text) }
        })

        phoneInput.validate { validatePhoneInput(it.text) }
    }

    // All whitespace is removed, so "0412 345 678" is sent as "0412345678".
    private fun getPhoneInputValue(): String = phoneInput.getTrimmedText().filterNot { it.isWhitespace() }

    // Whitespace is stripped first and a null text becomes "", which fails. Because matches needs
    // the whole string to match, only "04" followed by eight digits (for example "0412345678") or
    // "+614" followed by eight digits (for example "+61412345678") passes.
    @VisibleForTesting
    internal fun validatePhoneInput(text: Editable?): Boolean =
            with(text?.toString()?.trim()?.filterNot { it.isWhitespace() } ?: "") {
                matches("^(04\\d{8})|(\\+614\\d{8})$".toRegex())
            }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity.setAppBarTitle("Confirm")

        val vehicleMakes = state.loggedInState.data.vehicleMakes
        // This is the first CMO vehicle whose lowercased rego equals the current rego. The
        // registration picker uses it as the selected vehicle.
        val pairedCmoVehicle = cmoVehicles.firstOrNull {
            it.rego?.toLowerCase() == vehicleDetails.rego
        }

        setProblemText()

        // Set the values into the fields
        vehicleTypeTextView.text = data.vehicleType

        memberName.text = data.memberName
        phoneInput.setText(data.phoneNumber)
        memberNumber.text = data.memberNumber

        locationLine1.text = data.address

        // Existing rows are cleared first, so running this again does not duplicate the vehicle
        // rows.
        detailsContainer.removeAllViews()

        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Each row is tagged with its field label so findField can locate it later when a value
        // changes.
        fields.forEachIndexed { _, field ->

            val (fieldName, fieldValue) = field
            detailsContainer?.addView(DetailRowView(requireContext()).apply {

                tag = fieldName
                val fieldDisplayValue = fieldValue.orEmpty()

                // Missing values are shown as empty text. For Colour, fieldValue also attaches the
                // swatch colour that matches the name.
                showValue(fieldName, fieldValue(fieldName, fieldDisplayValue), isFieldEditable(fieldName))
                this@apply.layoutParams = lp

                val field = fields.last()

                this@apply.findViewById<MaterialButton>(R.id.editButton).setOnClickListener {
                    // When generateDialogData returns null, as it does for Weight, VIN or
                    // CMO-locked fields, tapping edit does nothing and logs no analytics event.
                    generateDialogData(fieldName, vehicleMakes, cmoVehicles, pairedCmoVehicle)?.let { dialogData ->
                        logAnalyticsEvent("Roadside_Summary_Edit_Pressed", mapOf("field" to fieldName))
                        RoadServiceDialogFragment.display(requireFragmentManager(), dialogData, this@RoadServiceConfirmFragment)
                    }
                }
            })
        }
    }

    private fun setProblemText() {
        // The first value is always shown. The second may be null, in which case its whole
        // container is hidden.
        val (primaryText, secondaryText) = eventTypeAndSubType
        primaryProblem.text = primaryText

        secondaryProblem.text = secondaryText

        if (secondaryText.isNullOrEmpty()) {
            secondaryProblemContainer.hide()
        } else {
            secondaryProblemContainer.show()
        }
    }

    // The Rego is always required if there are any CMO vehicles, otherwise the details of a new vehicle should be added
    private fun inputValidation(fieldKey: String) = if (cmoVehicles.isNotEmpty()) when (fieldKey) {
        "Registration" -> InputValidation.REQUIRED
        else -> InputValidation.NOT_REQUIRED
    } else {
        // Without CMO vehicles, Registration, Make, Year and Colour are always required. Model is
        // required only when the vehicle type is Car.
        when (fieldKey) {
            "Registration" -> InputValidation.REQUIRED
            "Make" -> InputValidation.REQUIRED
            "Year" -> InputValidation.REQUIRED
            // The Model is only needed for Cars
            "Model" -> if (data.vehicleType == "Car") InputValidation.REQUIRED else InputValidation.NOT_REQUIRED
            "Colour" -> InputValidation.REQUIRED
            else -> InputValidation.NOT_REQUIRED
        }
    }

    // With CMO vehicles, only Registration can be edited. Otherwise, every listed field can be
    // edited except Make, which can be edited only for Car, Motorbike or Caravan or Trailer,
    // matching when fields shows a make at all.
    private fun isFieldEditable(fieldKey: String) = if (cmoVehicles.isNotEmpty()) when (fieldKey) {
        "Registration" -> true
        else -> false
    } else {
        when (fieldKey) {
            "Registration" -> true
            "Make" -> data.vehicleType == "Car" || data.vehicleType == "Motorbike" || data.vehicleType == "Caravan or Trailer"
            "Model" -> true
            "Colour" -> true
            "Year" -> true
            "Body" -> true
            "Fuel" -> true
            "Transmission" -> true
            "Weight" -> true
            "VIN" -> true
            else -> false
        }
    }

    @VisibleForTesting
    internal fun generateDialogData(fieldKey: String, makes: List<String>, cmoVehicles: List<VehicleDetails>, selectedCmoVehicle: VehicleDetails?): DialogData? {
        val vehicleType = data.vehicleType
        val validator = inputValidation(fieldKey)
        // CMO picking applies only when CMO vehicles exist and the type is Car. For that
        // combination, Year, Make and Model get no dialog, because they come from the chosen CMO
        // vehicle.
        val isCmo = cmoVehicles.isNotEmpty() && vehicleType == "Car"
        return when (fieldKey) {
            "Registration" -> when {
                // Options are the non-empty regos of the CMO vehicles. For example, regos
                // "ABC123", null and "" produce a single option, "ABC123".
                isCmo -> DialogData(fieldKey, DialogType.PICKER, vehicleDetails.rego, cmoVehicles.mapNotNull { it.rego.orEmpty().takeIf { rego -> rego.isNotEmpty() }?.let { rego -> DialogOption(rego) } }, InputValidation.REQUIRED)
                else -> DialogData(fieldKey, DialogType.TEXT, vehicleDetails.rego, inputValidation = validator, textInputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
            }
            "Year" -> when {
                isCmo -> null
                else -> DialogData(fieldKey, DialogType.PICKER, vehicleDetails.year, inputValidation = validator)
            }
            "Make" -> when {
                isCmo -> null
                // Cars get the full make list, with a popular-makes suggestion list taken from the
                // same makes.
                vehicleType == "Car" -> DialogData(fieldKey, DialogType.MAKE, vehicleDetails.make, makes.map { DialogOption(it) }, inputValidation = validator, suggestionTitle = "Popular makes", suggestionList = VehicleDetailsUtils.getPopularMakes(requireContext(), makes))
                vehicleType == "Caravan or Trailer" -> {
                    // Caravans and trailers pick from a fixed string-array resource, while any
                    // other type types the make as free text.
                    DialogData(fieldKey, DialogType.PICKER, vehicleDetails.make, requireContext().resources.getStringArray(R.array.caravan_or_trailer).map { DialogOption(it) }, inputValidation = validator)
                }
                else -> DialogData(fieldKey, DialogType.TEXT, vehicleDetails.make, inputValidation = validator)
            }
            "Model" -> when {
                isCmo -> null
                vehicleType == "Car" -> {
                    val make = vehicleDetails.make
                    // Car models come from the view model's current model list for the make. The
                    // dialog always uses REQUIRED here, whatever the validator says.
                    val models = viewModel.currentModelsForMake
                    DialogData(fieldKey, DialogType.MODEL, vehicleDetails.model, models.map { DialogOption(it) }, inputValidation = InputValidation.REQUIRED, suggestionTitle = "Popular models for $make", suggestionList = VehicleDetailsUtils.getPopularModelsForMake(requireContext(), make, models), make = make)
                }
                else -> DialogData(fieldKey, DialogType.TEXT, vehicleDetails.model, inputValidation = validator)
            }
            "Colour" -> DialogData(fieldKey, DialogType.COLOR, vehicleDetails.color, VehicleDetailsUtils.getColors(requireContext()).map { DialogOption(it.name, color = it.color) }, inputValidation = validator)
            "Body" -> {
                // Body, Fuel and Transmission dialogs exist only for cars. For other types these
                // rows get no dialog.
                if (vehicleType == "Car") {
                    DialogData(fieldKey, DialogType.BODY_TYPE, vehicleDetails.body, VehicleDetailsUtils.getBodyTypes(), inputValidation = validator)
                } else {
                    null
                }
            }
            "Fuel" -> {
                if (vehicleType == "Car") {
                    DialogData(fieldKey, DialogType.CHIP, vehicleDetails.fuel, VehicleDetailsUtils.getFuelTypes(), inputValidation = validator)
                } else {
                    null
                }
            }
            "Transmission" -> {
                if (vehicleType == "Car") {
                    DialogData(fieldKey, DialogType.OPTION_BOX, vehicleDetails.transmission, VehicleDetailsUtils.getTransmissionTypes(), inputValidation = validator)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isMapToolbarEnabled = false
        // The camera is centred on the request coordinates at zoom 14, with the map toolbar turned
        // off.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                LatLng(data.lat, data.lon), 14f)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This pairs with the restore in onViewCreated, so the typed comments survive recreation.
        outState.putString(EXTRA_COMMENTS, comments)
    }

    override fun updateComments(comments: String) {
        // This is called back from the comment screen opened by commentView and stores the text
        // before redrawing.
        this.comments = comments
        updateCommentView()
    }

    private fun updateCommentView() {
        commentTextView.text = this.comments

        // An empty comment shows the placeholder view in place of the comment text.
        if (comments.isEmpty()) {
            commentEmptyView.show()
            commentTextView.hide()
        } else {
            commentEmptyView.hide()
            commentTextView.show()
        }
    }

    override fun applyValue(key: String, type: DialogType, value: VehicleDetailsInput.Value?) {

        // Edits are made on a mutable copy of the current details. finish() then produces the
        // value written back to the state.
        val vehicle = MutableVehicleDetails(vehicleDetails)

        // A null value is stored as an empty string.
        val rawValue = value?.text.orEmpty()

        when (key) {
            "Registration" -> {
                vehicle.rego = rawValue

                // If this is a CMO vehicle change, then update the filled details
                if (data.vehicleType == "Car" && cmoVehicles.isNotEmpty() && vehicleDetails.rego?.toLowerCase() != rawValue.toLowerCase()) {
                    cmoVehicles.firstOrNull { it.rego?.toLowerCase() == rawValue.toLowerCase() }?.let {
                        vehicle.fillFrom(it)
                    }
                    state.vehicleDetails = vehicle.finish()
                    fields.forEach {
                        updateField(it.first, fieldValue(it.first, it.second.orEmpty()))
                    }
                }
            }
            "Year" -> vehicle.year = rawValue
            "Make" -> {
                // A make chosen from the MAKE dialog that differs, ignoring case, clears the model
                // and opens a Model dialog for the new make. For example, changing "Toyota" to
                // "Mazda" opens "Popular models for Mazda", while changing "toyota" to "Toyota"
                // does not.
                if (type == DialogType.MAKE && vehicle.make?.toLowerCase() != rawValue.toLowerCase()) {
                    // Make has changed, so clear the model field and show the model popup. The new make doesn't need setting yet though
                    // as that gets done below.
                    vehicle.model = ""
                    RoadServiceDialogFragment.display(requireFragmentManager(), DialogData("Model", DialogType.MODEL, null, inputValidation = InputValidation.REQUIRED, suggestionTitle = "Popular models for $rawValue", make = rawValue), this)
                }
                vehicle.make = rawValue
            }
            "Model" -> vehicle.model = rawValue
            "Colour" -> vehicle.color = rawValue
            "Body" -> vehicle.body = rawValue
            "Fuel" -> vehicle.fuel = rawValue
            "Transmission" -> vehicle.transmission = rawValue
        }

        // The state is written for every key, including keys with no branch above, which leave the
        // copy unchanged.
        state.vehicleDetails = vehicle.finish()

        // Only the edited row is redrawn here, using the dialog's value, which may be null.
        updateField(key, value)
    }

    // For Colour, the name is matched case-insensitively against the known colours to attach a
    // swatch; with no match, the colour is null.
    private fun fieldValue(fieldName: String, text: String) = if (fieldName == "Colour") {
        VehicleDetailsInput.Value(text = text, color = VehicleDetailsUtils.getColors(requireContext()).firstOrNull {
            it.name?.toLowerCase() == text.toLowerCase()
        }?.color)
    } else {
        VehicleDetailsInput.Value(text = text)
    }

    private fun updateField(key: String, value: VehicleDetailsInput.Value?) {
        // When no row carries this key, nothing is redrawn.
        findField(key)?.showValue(key, value, isFieldEditable(key))
    }

    // The container is null once the view is gone, so this then returns null and updates are
    // skipped.
    private fun findField(key: String) = detailsContainer?.children?.firstOrNull { it.tag == key } as? DetailRowView

    override fun updateProblem(problem: EventTypeSelectionOptions) {
        // The new selection is stored in the shared state first, so setProblemText redraws from
        // the updated state.
        state.eventTypeSelection = problem
        setProblemText()
    }
}
