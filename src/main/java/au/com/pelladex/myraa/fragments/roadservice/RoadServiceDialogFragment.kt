/*
 * Shows a full-screen dialog that edits one vehicle detail and reports the result back to a target
 * fragment. The dialog's setup arrives as a `DialogData` JSON string in the arguments.
 * `onViewCreated` builds one input layout chosen by `DialogType`, and every layout writes the
 * user's choice into `value`. The apply button checks `InputValidation`, passes key, type and
 * value to the listener, then dismisses. When a make is given without options, `onResume` loads
 * model names through the view model and feeds them into the `isLoading` and `optionsUpdated`
 * callbacks, which only the MAKE/MODEL layout replaces; `onPause` cancels that load.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher
import au.com.pelladex.myraa.utils.GridSelectionItem
import au.com.pelladex.myraa.utils.GridSelectionRecyclerViewAdapter
import au.com.pelladex.myraa.utils.YearSpinnerAdapter
import au.com.pelladex.myraa.utils.activityExt.doOnNextLayout
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.hideKeyboard
import au.com.pelladex.myraa.utils.show

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

/**
 * Create instances through `display`, so the arguments hold the JSON and the target fragment is
 * set before `onCreate` looks for the listener.
 */
class RoadServiceDialogFragment : DialogFragment() {

    /**
     * `icon` and `color` are optional per layout: BODY_TYPE drops options without an icon, COLOR
     * drops those without a color, and OPTION_BOX passes resource 0 when the icon is null.
     */
    data class DialogOption(val text: String, val icon: Int? = null, val color: Int? = null) : Serializable
    /**
     * Travels as Gson JSON, not through `Serializable`. `make` together with an empty `options`
     * list triggers the model load in `onResume`. `suggestionTitle` and `suggestionList` are read
     * only by MAKE/MODEL, and `textInputType` only by TEXT.
     */
    data class DialogData(val key: String, val type: DialogType, val initValue: String?, val options: List<DialogOption> = emptyList(), val inputValidation: InputValidation, val suggestionTitle: String? = null, val suggestionList: List<String> = emptyList(), val make: String? = null, val textInputType: Int = InputType.TYPE_TEXT_FLAG_CAP_WORDS): Serializable

    /**
     * Holds the current selection and is what the apply button sends. `onViewCreated` always sets
     * it to a non-null value; only the COLOR reset action sets it back to null.
     */
    var value: VehicleDetailsInput.Value? = null
    /**
     * Stays null when there is no target fragment or the cast fails; apply then only dismisses.
     */
    private var listener: RoadServiceDialogListener? = null
    /**
     * Assigned in `onCreateView`, which runs before `onResume` reads it.
     */
    private lateinit var viewModel: RoadServiceViewModel
    /**
     * Parsed once, on first access. `requireArguments` throws if the fragment was created without
     * arguments.
     */
    private val dialogData by lazy {
        Gson().fromJson(requireArguments().getString(EXTRA_DIALOG_DATA) ?: "",
                DialogData::class.java)
    }
    /**
     * Starts as a no-op, so `onResume` can call it for any dialog type; only the MAKE/MODEL branch
     * swaps in a real handler.
     */
    private var isLoading: (Boolean) -> Unit = { _ -> }
    /**
     * Receives loaded model names; it is a no-op except when the MAKE/MODEL branch has replaced
     * it.
     */
    private var optionsUpdated: (List<RoadServiceDialogFragment.DialogOption>) -> Unit = { _ -> }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while `value` is null, which happens only after the COLOR reset. In
        // that case the restored dialog starts again from `initValue`.
        value?.let {
            outState.putSerializable(EXTRA_VALUE, it)
            outState.putStringArray(EXTRA_CURRENT_OPTIONS, currentOptions.toTypedArray())
            outState.putStringArray(EXTRA_ORIGINAL_OPTIONS, originalSuggestionList.toTypedArray())
        }
    }

    /**
     * Filled in `onResume` and cleared in `onPause`. `clear` keeps the container usable, so each
     * resume can add a fresh load.
     */
    private val subscriptions = CompositeDisposable()
    private var currentOptions = emptyList<String>()
    /**
     * Names shown as chips while the MAKE/MODEL field is empty. `optionsUpdated` recomputes it
     * from the loaded list.
     */
    private var originalSuggestionList = emptyList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with the window size set in `onStart`, this makes the dialog cover the whole
        // screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // A target that does not implement the listener is only logged, so the dialog still works
        // but reports nothing back.
        targetFragment?.let {
            try {
                listener = it as RoadServiceDialogListener
            } catch (e: ClassCastException) {
                // The target fragment does not implement the listener
                Log.e(RoadServiceDialogFragment::class.java.simpleName, "Failed to set listener", e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by `onStart`, so its size and animation are set here. Because the
        // dialog is not cancelable, it closes only through the toolbar navigation or the apply
        // button.
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(R.style.AppTheme_Slide)
            this.setCancelable(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: make "X" with an empty `options` list starts a load; the same make with options
        // already supplied does not.
        if (!dialogData.make.isNullOrEmpty() && dialogData.options.isEmpty()) {
            // The loading state turns on at subscription and off on error or on each emitted list.
            // An error is replaced by a source that emits nothing, so `optionsUpdated` is never
            // called with failed data.
            subscriptions.add(
                    viewModel.getVehicleModels(dialogData.make ?: "")
                            .doOnSubscribe { this.isLoading(true) }
                            .doOnError { this.isLoading(false) }
                            .onErrorResumeNext(ObservableSource<List<String>> { })
                            .subscribe {
                                this.isLoading(false)
                                // Each loaded name becomes a text-only option before it reaches
                                // the MAKE/MODEL handler.
                                optionsUpdated(it.map { DialogOption(it) })
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any load still running; the next `onResume` starts it again.
        subscriptions.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.dialog_fragment_road_service,
                container, false)
        viewModel = getRoadServiceViewModel()

        return view
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring these before any layout is built makes the widgets prefill from the saved
        // `value` rather than from `initValue`.
        savedInstanceState?.apply {
            value = this.getSerializable(EXTRA_VALUE) as? VehicleDetailsInput.Value
            originalSuggestionList = (this.getStringArray(EXTRA_ORIGINAL_OPTIONS) ?: emptyArray()).toList()
            currentOptions = (this.getStringArray(EXTRA_CURRENT_OPTIONS) ?: emptyArray()).toList()
        }
        val key = dialogData.key
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // This check reads `initValue`, not the current `value`. A required field that opened
            // empty therefore cannot be closed here even after input, and leaves only through
            // apply.
            if ((dialogData.initValue.isNullOrBlank() && dialogData.inputValidation == RoadServiceDialogFragment.InputValidation.REQUIRED)) {
                presetInputAlert()
            } else {
                dismiss()
            }
        }
        // `key` also supplies the hint text and the empty-field alert message.
        view.findViewById<Toolbar>(R.id.toolbar).title = key
        view.findViewById<LinearLayout>(R.id.contentView).isNestedScrollingEnabled = false

        val type = dialogData.type
        // Priority is restored text, then `initValue`, then "". Example: nothing restored and
        // `initValue` "Blue" gives "Blue". Any color is dropped here, and the COLOR branch derives
        // it again.
        value = VehicleDetailsInput.Value(value?.text ?: dialogData.initValue ?: "")
        val spacingMedium = resources.getDimensionPixelSize(R.dimen.default_spacing_medium)

        val minHeight = resources.getDimensionPixelSize(R.dimen.dialog_field_min_height)
        // Each branch adds its views to `contentView` and sets listeners that rewrite `value` on
        // every user change.
        when (type) {
            DialogType.TEXT -> {
                (LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_text,
                        null) as EditText).apply {
                    this.minHeight = minHeight
                    this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, spacingMedium, 0, spacingMedium)
                    }
                    this.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    this.inputType = dialogData.textInputType
                    this.hint = "Enter ${key.toLowerCase()}"
                    this.setText(value?.text ?: "")
                    // Every edit stores the trimmed text, so " abc " becomes "abc"; a null
                    // editable stores "".
                    this.addTextChangedListener(AfterTextChangeWatcher {
                        value = if (it != null) {
                            VehicleDetailsInput.Value(it.toString().trim())
                        } else {
                            VehicleDetailsInput.Value("")
                        }
                    })
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
            DialogType.PICKER -> {
                // The key "Year" picks the year adapter. Every other key lists the option texts,
                // where `getPosition` returns -1 when the value is not among them.
                val (spinnerAdapter, index) = if (dialogData.key == "Year") {
                    val yearSpinnerAdapter = YearSpinnerAdapter(requireContext())
                    yearSpinnerAdapter to yearSpinnerAdapter.getIndex(value?.text ?: "")
                } else {
                    val options = dialogData.options.map { it.text }
                    val strings = ArrayAdapter(requireContext(),
                            R.layout.spinner_list_item,
                            options)
                    strings to strings.getPosition(value?.text)
                }

                (LayoutInflater.from(context).inflate(R.layout.vehicle_dialog_picker_view,
                        null) as Spinner).also {
                    it.adapter = spinnerAdapter
                    // An unknown value (-1) shows the first item instead.
                    if (index == -1) {
                        it.setSelection(0)
                    } else {
                        it.setSelection(index)
                    }
                    it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                        override fun onItemSelected(parent: AdapterView<*>?,
                                                    selectedView: View?,
                                                    position: Int,
                                                    id: Long) {
                            // The value is the adapter's item at that position, as text.
                            value = VehicleDetailsInput.Value(spinnerAdapter.getItem(position).toString())

                        }

                    }
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
            // Matching the initial value is case-insensitive, so value "manual" checks the chip
            // "Manual".
            DialogType.CHIP -> {
                val name = dialogData.options.map { it.text }
                (LayoutInflater.from(context).inflate(R.layout.road_service_chip_group_view,
                        null) as ChipGroup).also {
                    name.forEach { name ->
                        (LayoutInflater.from(context).inflate(R.layout.road_service_chip, null) as Chip).also { chip ->
                            chip.text = name
                            it.addView(chip)
                            if (name.toLowerCase() == value?.text?.toLowerCase()) {
                                it.check(chip.id)
                            }
                        }
                    }
                    // Unchecking reports `NO_ID`, and `value` then keeps the last chip picked.
                    it.setOnCheckedChangeListener { group, checkedId ->
                        if (checkedId != View.NO_ID) {
                            group.findViewById<View>(checkedId).let { it as Chip }.also {
                                value = VehicleDetailsInput.Value(it.text.toString())
                            }
                        }
                    }
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
            // Each box gets weight 1 against a weightSum equal to the option count. With 3
            // options, each takes a third of the container along its orientation.
            DialogType.OPTION_BOX -> {
                val options = dialogData.options
                (LayoutInflater.from(context).inflate(R.layout.road_service_option_box_container,
                        null) as LinearLayout).also { container ->
                    container.weightSum = options.size.toFloat()
                    options.forEach { option ->
                        val margin = resources.getDimensionPixelSize(R.dimen.default_spacing_small)
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f).apply {
                            setMargins(margin, margin, margin, margin)
                        }
                        LayoutInflater.from(context).inflate(R.layout.road_service_option_box,
                                null).also {
                            it.layoutParams = layoutParams
                            val iconViewHolder = it.findViewById<CardView>(R.id.iconViewHolder)
                            // Once laid out, the card's height is set to its own width, which
                            // makes it square, with a top margin.
                            iconViewHolder.doOnNextLayout { holder ->
                                holder.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        holder.width).also { it.setMargins(0, margin, 0, 0) }
                            }
                            val iconView = it.findViewById<AppCompatImageView>(R.id.iconView)
                            iconView.setImageResource(option.icon ?: 0)
                            val textView = it.findViewById<TextView>(R.id.textView)
                            textView.text = option.text
                            // `value` is set before the context check, so a detached view still
                            // records the pick. Then every card is deselected and only the clicked
                            // one is marked selected.
                            it.setOnClickListener { clicked ->
                                value = VehicleDetailsInput.Value(option.text)
                                context ?: return@setOnClickListener
                                container.children
                                        .forEach { it.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = false }
                                clicked.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = true
                            }
                        }.also {
                            // The tag carries the option text, so the initial selection below can
                            // find its box.
                            it.tag = option.text
                        }.also { root ->
                            container.addView(root)
                        }
                    }
                    // This match is case-sensitive, unlike the CHIP and COLOR branches.
                    val selectedView = container.children.find { it.tag == value?.text }
                    selectedView?.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = true
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
            DialogType.BODY_TYPE -> {
                (LayoutInflater.from(context).inflate(R.layout.road_service_dialog_recycler_view,
                        null) as RecyclerView).also { recyclerView ->
                    recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Two-column grid. A tap stores the tapped item's id, which is the option
                    // text, and marks that item as selected.
                    val gridSelectionRecyclerViewAdapter = GridSelectionRecyclerViewAdapter<String>(requireContext(),
                            RoadServiceTileSelectionFragment.TileSize.MEDIUM,
                            R.dimen.event_sub_type_radius, 2) {
                        value = VehicleDetailsInput.Value(it.id)
                        (recyclerView.adapter as GridSelectionRecyclerViewAdapter<String>).setSelectedItem(it.id)

                    }
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.layoutManager = GridLayoutManager(context, 2)
                    recyclerView.adapter = gridSelectionRecyclerViewAdapter
                    // Options without an icon are dropped; the text serves as both id and title.
                    gridSelectionRecyclerViewAdapter.setItems(dialogData.options.mapNotNull {
                        it.icon?.let { icon -> GridSelectionItem(it.text, it.text, icon) }
                    })
                    gridSelectionRecyclerViewAdapter.setSelectedItem(value?.text)
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
            // Combines a free-text field with chips of suggested names. The chips show the popular
            // list while the field is empty and show filtered matches while the user types.
            DialogType.MAKE, DialogType.MODEL -> {
                val model = value?.text
                // `var` because `optionsUpdated` replaces it once models load.
                var allSuggestion = dialogData.options.map { it.text }
                // This overwrites any list restored from saved state with the one from
                // `dialogData`.
                originalSuggestionList = dialogData.suggestionList
                val autoCompleteTextView = (LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_suggestivetext,
                        null) as EditText).also {
                    it.minHeight = minHeight
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, spacingMedium, 0, spacingMedium)
                    }
                    it.hint = "Enter ${key.toLowerCase()}"
                    // Only prefill the field when the current value is not one of the suggestions
                    if (originalSuggestionList.find { suggestion -> suggestion.toLowerCase() == model?.toLowerCase() } == null) {
                        it.setText(model)
                    }
                }
                val popularChipGroup = LayoutInflater.from(context).inflate(R.layout.road_service_chip_group_view,
                        null) as ChipGroup
                val popularTitleTextView = (LayoutInflater.from(context).inflate(R.layout.road_service_dialog_title_text_view,
                        null) as TextView).also {
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 0, 0, spacingMedium)
                    }
                    it.text = dialogData.suggestionTitle
                }
                // Rebuilds the chips and hides the title and group when the list is empty; a chip
                // is re-checked only when it matches the current value and the field is empty.
                val update: (List<String>) -> Unit = {
                    popularChipGroup.removeAllViews()
                    it.forEach { name ->
                        (LayoutInflater.from(context).inflate(R.layout.road_service_chip, null) as Chip).also { chip ->
                            chip.text = name
                            popularChipGroup.addView(chip)
                            if (autoCompleteTextView.text.isNullOrEmpty() && name.toLowerCase() == value?.text?.toLowerCase()) {
                                popularChipGroup.check(chip.id)
                            }
                        }
                    }
                    if (it.isEmpty()) {
                        popularTitleTextView.hide()
                        popularChipGroup.hide()
                    } else {
                        popularTitleTextView.show()
                        popularChipGroup.show()
                    }
                }
                // Clears both the checked chip and any chip's selected flag.
                val clearChip = {
                    popularChipGroup.clearCheck()
                    popularChipGroup.children.forEach { it.isSelected = false }
                }

                // While loading, the field is disabled and its hint recoloured. The normal colour
                // comes back when loading ends.
                isLoading = { loading ->
                    val fieldContext = autoCompleteTextView.context
                    if (loading) {
                        autoCompleteTextView.setHintTextColor(ContextCompat.getColor(fieldContext,
                                R.color.true_blue))
                        autoCompleteTextView.isEnabled = false
                    } else {
                        autoCompleteTextView.setHintTextColor(ContextCompat.getColor(fieldContext,
                                R.color.tumbleweed_15))
                        autoCompleteTextView.isEnabled = true
                    }
                }
                // A null or empty field counts as empty (`!= false`). With no matches and an empty
                // field, the original title and list return. Otherwise the title becomes, for key
                // "Model", "Suggested models", and an empty match list hides the title and chips.
                val filterFn = { filtered: List<String> ->
                    if (filtered.isEmpty() && autoCompleteTextView.text?.isEmpty() != false) {
                        popularTitleTextView.text = (dialogData.suggestionTitle)
                        update(originalSuggestionList)
                    } else {
                        popularTitleTextView.text = ("Suggested ${key.toLowerCase()}s")
                        update(filtered)
                    }
                }
                // `Filter` runs `performFiltering` off the main thread and delivers results to
                // `filterFn` through `publishResults`.
                val filter = CustomFilter(allSuggestion, filterFn)
                // Replaces the full name list, derives the popular subset for the make, redraws
                // the chips, and reapplies the current text so the chips match what is typed.
                optionsUpdated = { optionsList ->
                    allSuggestion = optionsList.map { it.text }
                    originalSuggestionList = VehicleDetailsUtils.getPopularModelsForMake(requireContext(), dialogData.make
                            ?: "", allSuggestion)
                    update(originalSuggestionList)
                    filter.options = allSuggestion
                    filter.filter(autoCompleteTextView.text)
                }
                view.findViewById<LinearLayout>(R.id.contentView).addView(autoCompleteTextView)
                view.findViewById<LinearLayout>(R.id.contentView).addView(popularTitleTextView)
                view.findViewById<LinearLayout>(R.id.contentView).addView(popularChipGroup)
                // Draws the popular chips first. The filter pass then adjusts them to any
                // prefilled text.
                update(originalSuggestionList)
                filter.filter(autoCompleteTextView.text)

                // Clearing the field fires the text watcher below. Because a chip is now checked
                // and the text is blank, that watcher leaves `value` alone, so the chip text
                // stands.
                popularChipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId != View.NO_ID) {
                        group.findViewById<View>(checkedId).let { it as Chip }
                                .also { chip ->
                                    autoCompleteTextView.setText(null)
                                    value = VehicleDetailsInput.Value(chip.text.toString())
                                    chip.hideKeyboard()
                                }
                    }
                }
                autoCompleteTextView.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Text takes over from a chip only when no chip is checked or the text is
                        // not blank. Example: with chip "Toyota" checked, typing "T" sets value
                        // "T" and unchecks the chip.
                        if ((popularChipGroup.checkedChipId == View.NO_ID) || (editable?.trim()?.isNotEmpty() == true)) {
                            value = if (editable != null) {
                                VehicleDetailsInput.Value(editable.toString().trim())
                            } else {
                                VehicleDetailsInput.Value("")
                            }
                            clearChip()
                        }
                    }

                    override fun beforeTextChanged(sequence: CharSequence?,
                                                   start: Int,
                                                   count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(sequence: CharSequence?,
                                               start: Int,
                                               before: Int,
                                               count: Int) {
                    }

                })
                // Watchers run in the order they were added. Once the watcher above clears the
                // chip for typed text, this one sees `NO_ID` and filters. When a chip click
                // empties the field, the chip is still checked, so the chips are not rebuilt under
                // the tap.
                autoCompleteTextView.doAfterTextChanged {
                    if (popularChipGroup.checkedChipId == View.NO_ID) {
                        filter.filter(autoCompleteTextView.text)
                    }
                }
            }
            // Options without a color are dropped.
            DialogType.COLOR -> {
                val options = dialogData.options
                        .mapNotNull {
                            it.color?.let { color -> ColorListAdapter.ColorOption(it.text, color) }
                        }
                // The value text is paired with a matching option's color, compared
                // case-insensitively. Example: "red" matches option "Red" and takes its color;
                // text with no match keeps a null color.
                val initVal = value?.let { it.text } ?: dialogData.initValue ?: ""
                val initOption = options.find { it.name.toLowerCase() == initVal.toLowerCase() }
                value = VehicleDetailsInput.Value(initVal, initOption?.color)
                val textField = (LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_text,
                        null) as EditText).also {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(0, spacingMedium, 0, spacingMedium)
                    it.layoutParams = layoutParams
                    it.minHeight = minHeight
                    it.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    it.hint = "Enter ${key.toLowerCase()}"
                    // The field is prefilled only for a custom entry, one with no color. A picked
                    // color leaves it empty.
                    if (value?.color == null) {
                        it.setText(value?.let { it.text })
                    }
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
                (LayoutInflater.from(context).inflate(R.layout.road_service_dialog_title_text_view,
                        null) as TextView).also {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(spacingMedium, 0, 0, spacingMedium)
                    it.layoutParams = layoutParams
                    it.text = "Select colour"
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }

                (LayoutInflater.from(context).inflate(R.layout.road_service_dialog_recycler_view,
                        null) as RecyclerView).also {
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)

                    // Handed to the adapter. It clears the selection and the field, then focuses
                    // the field and asks for the soft keyboard so a custom colour can be typed.
                    val resetSelection: () -> Unit = {
                        value = null
                        textField.setText(null)
                        textField.requestFocus()
                        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                ?.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // Picking a color stores its name and color, then empties the field. The
                    // watcher below skips that empty text because a color is set.
                    val colorListAdapter = ColorListAdapter(requireContext(),
                            { option ->
                                value = VehicleDetailsInput.Value(option.name, option.color)
                                textField.setText(null)
                                textField.hideKeyboard()
                            },
                            resetSelection)
                    textField.addTextChangedListener(AfterTextChangeWatcher { text ->
                        if (!((value?.color != null) && (text?.trim()?.isEmpty() != false))) {
                            value = if (text != null) {
                                VehicleDetailsInput.Value(text.toString().trim())
                            } else {
                                VehicleDetailsInput.Value("")
                            }
                            colorListAdapter.selectedItem = null
                        }
                    })
                    it.layoutManager = GridLayoutManager(context, 4)
                    it.isNestedScrollingEnabled = false
                    it.adapter = colorListAdapter
                    // "Other" with color 0 is always appended after the real options.
                    colorListAdapter.items = options + ColorListAdapter.ColorOption("Other", 0)
                    // `initOption` is null for a custom or empty value, which leaves no tile
                    // selected.
                    colorListAdapter.selectedItem = initOption
                }.also { view.findViewById<LinearLayout>(R.id.contentView).addView(it) }
            }
        }

        view.findViewById<MaterialButton>(R.id.applyButton).setOnClickListener {
            // Null or empty text (including `value` nulled by the COLOR reset) blocks apply on a
            // required field. Otherwise the listener, if any, gets the value and the dialog
            // closes.
            if ((value?.text.isNullOrEmpty() && dialogData.inputValidation == RoadServiceDialogFragment.InputValidation.REQUIRED)) {
                presetInputAlert()
            } else {
                listener?.applyValue(dialogData.key, type, value)
                dismiss()
            }
        }
    }

    /**
     * `options` is mutable so `optionsUpdated` can swap the list without creating a new filter.
     */
    inner class CustomFilter(var options: List<String>, val updated: (List<String>) -> Unit):
            Filter() {

        override fun performFiltering(prefix: CharSequence?): Filter.FilterResults {
            return Filter.FilterResults().apply {
                // A null or empty prefix yields an empty result, which `filterFn` treats as "show
                // the popular list".
                if ((prefix?.isEmpty() != false)) {
                    values = emptyList<String>()
                    count = 0
                } else {

                    // A case-insensitive substring match, so "ola" matches "Corolla".
                    val resultList = options.filter { option ->
                        option.toLowerCase().contains(prefix.toString().toLowerCase())
                    }
                    values = resultList
                    count = resultList.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?,
                                    results: Filter.FilterResults) {
            // Any result that is not a list is passed on as an empty list.
            updated(results.values as? List<String> ?: emptyList())
        }
    }

    /**
     * Shown when a required value is empty. The "Ok" button only closes the alert, and the dialog
     * stays open.
     */
    private fun presetInputAlert() {
        AlertDialog.Builder(requireContext()).setTitle("Error")
                .setMessage("${dialogData.key} cannot be empty")
                .setNeutralButton("Ok") { _: DialogInterface, _: Int -> }
                .show()
    }

    /**
     * The serialized names equal the constant names, so the Gson round trip through the arguments
     * keeps each value.
     */
    enum class InputValidation {
        @SerializedName("REQUIRED")
        REQUIRED,
        @SerializedName("NOT_REQUIRED")
        NOT_REQUIRED
    }

    /**
     * Implemented by the target fragment. It receives the dialog's key and type with the chosen
     * value.
     */
    interface RoadServiceDialogListener {
        fun applyValue(key: String, type: DialogType, value: VehicleDetailsInput.Value?)
    }

    /**
     * Each constant selects one layout branch in `onViewCreated`.
     */
    enum class DialogType {
        @SerializedName("MAKE")
        MAKE, @SerializedName("MODEL")
        MODEL, @SerializedName("COLOR")
        COLOR, @SerializedName("BODY_TYPE")
        BODY_TYPE, @SerializedName("TEXT")
        TEXT, @SerializedName("PICKER")
        PICKER, @SerializedName("OPTION_BOX")
        OPTION_BOX, @SerializedName("CHIP")
        CHIP
    }

    companion object {
        private const val TAG = "road_service_dialog"
        private const val EXTRA_VALUE = "EXTRA_VALUE"
        private const val EXTRA_CURRENT_OPTIONS = "EXTRA_CURRENT_OPTIONS"
        private const val EXTRA_ORIGINAL_OPTIONS = "EXTRA_ORIGINAL_OPTIONS"
        private const val EXTRA_DIALOG_DATA = "EXTRA_DIALOG_DATA"

        /**
         * Serializes `data` to JSON in the arguments, registers the target fragment so `onCreate`
         * can find the listener, and shows the dialog under a fixed tag. Returns the new instance.
         */
        fun display(fragmentManager: FragmentManager,
                    data: DialogData,
                    targetFragment: Fragment? = null): RoadServiceDialogFragment {
            return RoadServiceDialogFragment().apply {
                arguments = Bundle().apply { this.putString(EXTRA_DIALOG_DATA, Gson().toJson(data)) }
                setTargetFragment(targetFragment, 0)
                show(fragmentManager, TAG)
            }
        }
    }
}
