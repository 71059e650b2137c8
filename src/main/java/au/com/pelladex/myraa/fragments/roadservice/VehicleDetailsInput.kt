/*
 * Describes the inputs of a vehicle-details form, each wrapping at most one Android view and
 * sharing one lifecycle. Callers pass a VehicleDetails (possibly null) to initialize, which seeds
 * the view through a lambda given at construction. They can then push a Value into the view with
 * update, and check or flag it with validate and highlight. Finally, updatePayload copies the
 * input's state into a MutableVehicleDetails, usually by handing the input itself to a save
 * lambda. That lambda can read value, the text currently shown by the view. inputAlignment gives
 * the layout a hint for where the input sits relative to its label.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.children

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.getColorCompat
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show
import au.com.pelladex.myraa.utils.trimmedText
import au.com.pelladex.myraa.utils.activityExt.doOnNextLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import io.reactivex.disposables.Disposable

import java.io.Serializable

/**
 * Common contract for one field of the vehicle-details form; the nested classes are the concrete
 * field kinds, plus the Value and InputAlignment types they use.
 */
interface VehicleDetailsInput {
    val value: String
    val label: String
    val required: Boolean
    val inputAlignment: InputAlignment
    /**
     * Null when the input has no on-screen representation, as with Hidden.
     */
    val view: View?

    fun initialize(vehicleDetails: VehicleDetails?)
    /**
     * A null value clears the text in the text-based inputs; in the selection-based ones it
     * matches no option.
     */
    fun update(value: Value?)
    fun highlight(highlight: Boolean)
    fun updatePayload(vehicleDetails: MutableVehicleDetails)
    /**
     * By default every input is valid; Text and Button override this.
     */
    fun validate(): Boolean = true

    /**
     * By default nothing needs subscribing, signalled by null rather than an empty list.
     */
    fun subscribe(): List<Disposable>? = null

    /**
     * Carries text plus an optional color int; a null color makes a COLOR-type Button hide its
     * swatch.
     */
    data class Value(
            var text: String,
            var color: Int? = null
    ) : Serializable

    /**
     * An input with no view that only moves data: init runs on initialize and save runs on
     * updatePayload, while update and highlight do nothing.
     */
    class Hidden(
            override val required: Boolean = false,
            val init: (VehicleDetails?) -> Unit,
            val save: (MutableVehicleDetails) -> Unit
    ) : VehicleDetailsInput {
        /**
         * Always empty, so any check of this input's value sees no text.
         */
        override val value: String
            get() = ""

        override val inputAlignment: InputAlignment
            get() = InputAlignment.RIGHT

        override fun highlight(highlight: Boolean) {
        }

        override fun initialize(vehicleDetails: VehicleDetails?) {
            init(vehicleDetails)
        }

        override fun update(value: Value?) {
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            save(vehicleDetails)
        }

        override val view: View? = null
        override val label: String = ""
    }

    /**
     * Displays a value derived from the VehicleDetails without letting the user edit it, and
     * reports through updateFieldVisibility whether the field should be shown.
     */
    class ReadOnly(
            context: Context,
            override val label: String,
            override val required: Boolean,
            val initValue: (VehicleDetails) -> String?,
            val updateFieldVisibility: (visibility: Int) -> Unit
    ) : VehicleDetailsInput {
        override val inputAlignment: InputAlignment
            get() = InputAlignment.RIGHT

        /**
         * Starts as GONE, but the callback only fires on the first assignment, which happens in
         * initialize or update.
         */
        private var fieldVisibility: Int = View.GONE
            set(value) {
                field = value
                // Runs on every assignment, even when the visibility is unchanged, so the owner
                // may be told the same state repeatedly.
                updateFieldVisibility(fieldVisibility)
            }

        override val view: FrameLayout =
                LayoutInflater.from(context).inflate(R.layout.vehicle_details_chip_view, null) as FrameLayout

        /**
         * The hint "N/A" shows when the text is empty but is not part of value, so an empty field
         * still reads as "".
         */
        init {
            view.findViewById<TextView>(R.id.textView).apply {
                setBackgroundColor(resources.getColorCompat(R.color.road_service_background))
                show()
                hint = "N/A"
            }
        }

        override fun highlight(highlight: Boolean) {
        }

        override fun initialize(vehicleDetails: VehicleDetails?) {
            // A null VehicleDetails skips initValue entirely and shows empty text, which then
            // hides the field.
            view.findViewById<TextView>(R.id.textView).text = vehicleDetails?.let { initValue(it) } ?: ""
            updateViewVisibility()
        }

        override fun update(value: Value?) {
            view.findViewById<TextView>(R.id.textView).text = value?.text
            updateViewVisibility()
        }

        private fun updateViewVisibility() {
            // Visibility follows the displayed text: "" gives GONE and any non-empty string gives
            // VISIBLE.
            fieldVisibility = if (this@ReadOnly.value.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
        }

        override val value: String
            get() = view.findViewById<TextView>(R.id.textView).text.toString()
    }

    /**
     * A free-text EditText input; textInputType sets the keyboard and input type, and save
     * receives this input so it can read value.
     */
    class Text(
            context: Context,
            private val textInputType: Int,
            override val label: String,
            override val required: Boolean,
            val initValue: (VehicleDetails?) -> String?,
            val save: (Text, MutableVehicleDetails) -> Unit
    ) : VehicleDetailsInput {
        override val inputAlignment: InputAlignment
            get() = InputAlignment.RIGHT

        /**
         * Optional extra check set through validateWith; when it stays null, validate falls back
         * to the interface default of true.
         */
        private var validator: ((text: Editable) -> Boolean)? = null

        override val view: EditText =
                (LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_text, null) as EditText).apply {
                    // Builds the hint from the label, so a label of "Registration" gives the hint
                    // "Enter registration".
                    hint = "Enter ${label.toLowerCase()}"
                    inputType = textInputType
                }

        override val value: String
            get() = view.trimmedText

        override fun initialize(vehicleDetails: VehicleDetails?) {
            // Whatever initValue returns is set directly, so null leaves the field empty.
            view.setText(initValue(vehicleDetails))
        }

        override fun update(value: Value?) {
            view.setText(value?.text)
        }

        /**
         * Swaps the whole background drawable between the error and normal variants rather than
         * tinting it.
         */
        override fun highlight(highlight: Boolean) {
            if (highlight) {
                view.setBackgroundResource(R.drawable.edit_text_background_error)
            } else {
                view.setBackgroundResource(R.drawable.edit_text_background)
            }
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            save(this, vehicleDetails)
        }

        override fun validate(): Boolean {
            return validator?.invoke(view.text) ?: super.validate()
        }

        /**
         * Returns the same instance so the validator can be attached in the expression that
         * constructs the input.
         */
        fun validateWith(validator: (text: Editable) -> Boolean): Text {
            return this.also {
                it.validator = validator
            }
        }
    }

    /**
     * A tappable card that shows a chosen value as text and, for the COLOR type, as a color
     * swatch; click handling is not set up here and is left to whoever owns the view.
     */
    open class Button(
            val context: Context,
            val type: ButtonType = ButtonType.TEXT,
            override val label: String,
            override val required: Boolean,
            val onInit: (VehicleDetails?) -> Value?,
            val onSave: (Button, MutableVehicleDetails) -> Unit
    ) : VehicleDetailsInput {
        override val inputAlignment: InputAlignment
            get() = InputAlignment.RIGHT


        override val view: MaterialCardView =
                (LayoutInflater.from(context).inflate(R.layout.vehicle_details_chip_view, null) as MaterialCardView).apply {
                    findViewById<TextView>(R.id.textView).hint = "Select ${label.toLowerCase()}"
                }

        // set if the button should be enabled or not
        var isLoading: Boolean = false
            set(value) {
                field = value
                view.isClickable = !value
                if (value) {
                    view.findViewById<FrameLayout>(R.id.loadingView).show()
                    view.findViewById<LinearLayout>(R.id.container).hide()
                } else {
                    view.findViewById<FrameLayout>(R.id.loadingView).hide()
                    view.findViewById<LinearLayout>(R.id.container).show()
                }
            }

        enum class ButtonType {
            COLOR, TEXT
        }

        override val value: String
            get() = view.findViewById<TextView>(R.id.textView).text.toString()

        override fun initialize(vehicleDetails: VehicleDetails?) {
            // onInit maps the details to a Value, and update renders it, so both text and swatch
            // come from one call.
            update(onInit(vehicleDetails))
        }

        override fun update(value: Value?) {
            view.findViewById<TextView>(R.id.textView).text = value?.text
            // TEXT buttons never show the swatch container; COLOR buttons show it only when the
            // Value carries a color.
            when (type) {
                ButtonType.TEXT -> view.findViewById<FrameLayout>(R.id.colorViewContainer).hide()
                ButtonType.COLOR -> {
                    val color = value?.color
                    if (color != null) {
                        view.findViewById<FrameLayout>(R.id.colorViewContainer).show()

                        // Only a color exactly equal to the white resource gets a border stroke;
                        // any other color, such as a red int, gets stroke width 0.
                        if (color == context.resources.getColorCompat(R.color.white)) {
                            view.findViewById<MaterialCardView>(R.id.colorView)
                                    .strokeWidth = context.resources.getDimensionPixelSize(R.dimen.color_view_border)
                        } else {
                            view.findViewById<MaterialCardView>(R.id.colorView)
                                    .strokeWidth = 0
                        }

                        view.findViewById<MaterialCardView>(R.id.colorView).setCardBackgroundColor(color)
                    } else {
                        view.findViewById<FrameLayout>(R.id.colorViewContainer).hide()
                    }

                }
            }
        }

        override fun highlight(highlight: Boolean) {
            if (highlight) {
                // The error state is drawn as a card stroke of the card_error_border dimension,
                // and width 0 removes it.
                view.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.card_error_border)
            } else {
                view.strokeWidth = 0
            }
            view.invalidate()
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            onSave(this, vehicleDetails)
        }

        /**
         * Ignores required: the button passes only when its text has at least one non-whitespace
         * character, so "  " fails.
         */
        override fun validate(): Boolean {
            return value.trim().isNotEmpty()
        }
    }

    /**
     * Base for Spinner-backed inputs; subclasses supply initialize and updatePayload, while update
     * and highlight do nothing here.
     */
    abstract class Picker(
            context: Context,
            override val label: String,
            override val required: Boolean,
            adapter: SpinnerAdapter
    ) : VehicleDetailsInput {
        override val inputAlignment: InputAlignment
            get() = InputAlignment.RIGHT

        override val view: Spinner =
                (LayoutInflater.from(context).inflate(R.layout.vehicle_details_field_picker, null) as Spinner).apply {
                    this.adapter = adapter
                }

        /**
         * Reads the Spinner's current selection through its string form.
         */
        override val value: String
            get() = view.selectedItem.toString()

        override fun highlight(highlight: Boolean) {
        }

        override fun update(value: Value?) {
        }
    }

    /**
     * A single-choice ChipGroup built from options, where each chip's view id is its index in the
     * list.
     */
    class ChipView(
            val context: Context,
            override val label: String,
            private val options: List<String>,
            override val required: Boolean,
            val onInit: (VehicleDetails?) -> Value?,
            val onSave: (ChipView, MutableVehicleDetails) -> Unit
    ) : VehicleDetailsInput {
        override val view: ChipGroup

        override val inputAlignment: InputAlignment
            get() = InputAlignment.BOTTOM

        override val value: String
            get() {
                // An empty string stands for no chip being checked.
                return if (view.checkedChipId == View.NO_ID) {
                    ""
                } else {
                    view.findViewById<Chip>(view.checkedChipId).text.toString()
                }
            }

        override fun highlight(highlight: Boolean) {
        }

        override fun initialize(vehicleDetails: VehicleDetails?) {
            update(onInit(vehicleDetails))
        }

        override fun update(value: Value?) {
            // Matches case-insensitively, so a Value of "MANUAL" selects the option "Manual".
            // indexOfFirst returns -1 when nothing matches, the same number as View.NO_ID.
            val index = options.indexOfFirst {
                it.toLowerCase() == value?.text?.toLowerCase()
            }
            // Skips a check on no match and when the chip is already checked. This also stops the
            // listener's call back into update from checking again.
            if (view.checkedChipId != index && index != View.NO_ID) {
                view.check(index)
            }
        }

        init {
            view = (LayoutInflater.from(context).inflate(R.layout.road_service_chip_group_view, null) as ChipGroup).also {
                options.forEachIndexed { index, option ->
                    val chip = LayoutInflater.from(it.context).inflate(R.layout.road_service_chip, null) as Chip
                    chip.apply {
                        // Ids start at 0, so index doubles as the id that update later passes to
                        // check.
                        id = index
                        text = option
                    }
                    it.addView(chip)
                }

                // A user tap re-enters update with the tapped chip's text. Since that chip is
                // already checked, the call changes nothing.
                it.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId != View.NO_ID) {
                        val chip = group.findViewById(checkedId) as Chip
                        update(Value(chip.text.toString()))
                    }
                }
            }
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            onSave(this, vehicleDetails)
        }
    }

    /**
     * A row of tappable icon boxes, one per OptionBoxOption. The selection is tracked by option
     * name and shown through the isSelected state of each box's icon holder.
     */
    class OptionBox(
            val context: Context,
            override val label: String,
            private val options: List<OptionBoxOption>,
            override val required: Boolean,
            val onInit: (VehicleDetails?) -> Value?,
            val onSave: (OptionBox, MutableVehicleDetails) -> Unit
    ) : VehicleDetailsInput {
        override val view: LinearLayout

        override val inputAlignment: InputAlignment
            get() = InputAlignment.BOTTOM

        override val value: String
            get() {
                // Empty string when nothing is selected.
                return selectedItem?.name.orEmpty()
            }

        /**
         * Each assignment clears the previously selected box and marks the new one, finding each
         * by the box tag set to the option's name. If two options share a name, the first matching
         * box is used.
         */
        private var selectedItem: OptionBoxOption? = null
            set(value) {
                val previousSelectedItem = field
                field = value
                view.children.firstOrNull {
                    it.tag == previousSelectedItem?.name
                }?.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = false
                view.children.firstOrNull {
                    it.tag == value?.name
                }?.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = true
            }

        override fun highlight(highlight: Boolean) {
        }

        override fun initialize(vehicleDetails: VehicleDetails?) {
            update(onInit(vehicleDetails))
        }

        override fun update(value: Value?) {
            // Case-insensitive match on the name. No match, or a null Value, sets the selection to
            // null, which clears the previous highlight.
            val optionBox = options.firstOrNull {
                it.name.toLowerCase() == value?.text?.toLowerCase()
            }
            selectedItem = optionBox
        }

        init {
            (LayoutInflater.from(context).inflate(R.layout.road_service_option_box_container, null) as LinearLayout).let {
                // Each box gets weight 1 against a weight sum equal to the option count, so three
                // options split the width into equal thirds.
                it.weightSum = options.size.toFloat()
                options.forEach { option ->
                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                    )
                    params.setMargins(it.resources.getDimensionPixelSize(R.dimen.default_spacing_small),
                            it.resources.getDimensionPixelSize(R.dimen.default_spacing_small),
                            it.resources.getDimensionPixelSize(R.dimen.default_spacing_small),
                            it.resources.getDimensionPixelSize(R.dimen.default_spacing_small))
                    val optionBox = LayoutInflater.from(it.context).inflate(R.layout.road_service_option_box, null)
                    optionBox.layoutParams = params
                    // set the radius for the cardview to half of its width to form a circle
                    optionBox.findViewById<CardView>(R.id.iconViewHolder).doOnNextLayout {
                        optionBox.findViewById<CardView>(R.id.iconViewHolder).radius = it.measuredWidth / 2f
                    }
                    optionBox.findViewById<AppCompatImageView>(R.id.iconView).setImageResource(option.icon)

                    optionBox.findViewById<TextView>(R.id.textView).text = option.name
                    // The tag is the lookup key the selectedItem setter uses to find this box
                    // again.
                    optionBox.tag = option.name
                    optionBox.setOnClickListener {
                        // A tap only sets the selection; update is not called, so no matching
                        // against Value text happens here.
                        selectedItem = option
                    }
                    it.addView(optionBox)
                }
                view = it
            }
        }

        override fun updatePayload(vehicleDetails: MutableVehicleDetails) {
            onSave(this, vehicleDetails)
        }

        /**
         * A selectable option: its name is both the label shown and the matching key, and icon is
         * a drawable resource id.
         */
        data class OptionBoxOption(val name: String, @DrawableRes val icon: Int)
    }

    /**
     * BOTTOM places the input below its label, as the chip and option-box inputs use; RIGHT places
     * it beside the label.
     */
    enum class InputAlignment {
        BOTTOM, RIGHT
    }
}
