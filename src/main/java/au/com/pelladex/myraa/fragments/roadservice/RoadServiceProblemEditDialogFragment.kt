/*
 * A full-screen dialog lets the user pick a road-service problem in two steps: a primary event
 * type, then a secondary sub-type, shown as two pages of tile grids in a pager. The incoming
 * problem arrives through the arguments, and edits go into a mutable copy that is saved across
 * recreation together with the current page. Picking a primary type refills the sub-type page from
 * the view model's vehicle data. The apply button turns the copy into a complete selection and
 * passes it to the target fragment's listener, unless the choice calls for a phone-call alert.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.DeactivatedViewPager
import au.com.pelladex.myraa.utils.GridSelectionItem
import au.com.pelladex.myraa.utils.GridSelectionRecyclerViewAdapter
import au.com.pelladex.myraa.utils.show
import com.google.android.material.button.MaterialButton
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RoadServiceProblemEditDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "road_service_problem_dialog"
        private const val EXTRA_PROBLEM = "EXTRA_PROBLEM"
        private const val EXTRA_PROBLEM_TYPE = "EXTRA_PROBLEM_TYPE"
        /**
         * Bundle keys for restoring the edited copy and the visible page after recreation.
         */
        private const val EXTRA_UPDATED_PROBLEM = "EXTRA_UPDATED_PROBLEM"

        /**
         * Builds the dialog, stores the problem in its arguments, records the optional target
         * fragment and shows it under TAG. The instance is returned already shown.
         */
        fun display(
            fragmentManager: FragmentManager,
            problem: EventTypeSelectionOptions,
            targetFragment: Fragment? = null
        ): RoadServiceProblemEditDialogFragment =
            RoadServiceProblemEditDialogFragment().apply {
                arguments = bundleOf(EXTRA_PROBLEM to problem)
                // A null target is accepted; onCreate then finds no listener, so apply closes the
                // dialog without reporting anything.
                setTargetFragment(targetFragment, 0)
            }.also {
                it.show(fragmentManager, TAG)
            }
    }

    /**
     * Read once from the arguments; the cast throws if the fragment was created without display.
     */
    private val problem: EventTypeSelectionOptions by lazy {
        requireArguments().getSerializable(EXTRA_PROBLEM) as EventTypeSelectionOptions
    }
    private lateinit var viewModel: RoadServiceViewModel
    private var listener: RoadServiceProblemEditListener? = null
    /**
     * Assigned in onViewCreated, either from saved state or from the original problem.
     */
    private lateinit var updatedProblem: MutableEventTypeSelectionOptions
    /**
     * Cached on first read. That read must come after onCreateView sets viewModel, and the view
     * model's state must then be ConfirmingJobDetails or the cast throws.
     */
    private val eventTypes by lazy {
        val vehicleTypes =
            (viewModel.state as RoadServiceState.ConfirmingJobDetails).loggedInState.data.vehicleTypes
        vehicleTypes.requireVehicleType(problem.vehicleType).eventTypes.toList()
    }
    /**
     * Recomputed on every read, so it follows the latest primary choice. It falls back to the
     * original event type and treats null labels as empty when matching. It yields an empty list
     * when no event type matches.
     */
    private val eventSubTypes: List<EventSubType>
        get() {
            val eventType = updatedProblem.eventType ?: problem.eventType
            val selectedEventType = eventTypes.firstOrNull {
                it.eventType == eventType.type && it.label.orEmpty() == eventType.name.orEmpty()
            }
            return selectedEventType?.eventSubTypes ?: listOf()
        }
    private lateinit var adapter: ProblemAdapter
    /**
     * The setter also updates the UI. Both pages set the same title, and SECONDARY also slides the
     * pager to page 1 and shows the apply button. Setting PRIMARY does not move the pager back.
     * Before a view exists, only the field changes.
     */
    private var currentProblemType: ProblemType = ProblemType.PRIMARY
        private set(value) {
            field = value
            view?.findViewById<Toolbar>(R.id.toolbar)?.title = when (value) {
                ProblemType.PRIMARY -> "What's the problem?"
                ProblemType.SECONDARY -> {
                    view?.findViewById<DeactivatedViewPager>(R.id.viewPager)
                        ?.setCurrentItem(value.index, true)
                    view?.findViewById<MaterialButton>(R.id.applyButton)?.show()
                    "What's the problem?"
                }
            }
        }

    /**
     * Starts from the preselected event type for the vehicle, if there is one, and always clears
     * the sub-type, so data stays null until a sub-type is chosen.
     */
    private fun EventTypeSelectionOptions.toMutableData(): MutableEventTypeSelectionOptions {
        return MutableEventTypeSelectionOptions(
            vehicleType = vehicleType,
            eventType = eventTypes.preselectedEventType(vehicleType)?.let {
                LabeledEventType(
                    it.eventType,
                    it.label
                )
            },
            eventSubType = null,
            eventTypeRequiredView = eventTypeRequiredView
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_UPDATED_PROBLEM, updatedProblem)
        outState.putSerializable(EXTRA_PROBLEM_TYPE, currentProblemType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
        // A target that does not implement the listener is logged and left unset rather than
        // crashing.
        targetFragment?.let {
            try {
                listener = it as RoadServiceProblemEditListener
            } catch (e: ClassCastException) {
                Log.e(
                    RoadServiceProblemEditDialogFragment::class.java.simpleName,
                    "Failed to set listener",
                    e
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Non-cancelable, so the dialog closes only through the toolbar navigation or a successful
        // apply.
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setWindowAnimations(R.style.AppTheme_Slide)
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
            R.layout.dialog_fragment_road_service_problem_edit,
            container, false
        )
        // Must run before onViewCreated, whose first read of eventTypes depends on viewModel.
        viewModel = getRoadServiceViewModel(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        // When the vehicle has a preselected event type, the dialog opens straight on the sub-type
        // page.
        val desiredProblemType = when {
            eventTypes.preselectedEventType(problem.vehicleType) != null -> ProblemType.SECONDARY
            else -> ProblemType.PRIMARY
        }

        updatedProblem = savedInstanceState?.getSerializable(EXTRA_UPDATED_PROBLEM)
            as? MutableEventTypeSelectionOptions ?: problem.toMutableData()
        currentProblemType = savedInstanceState?.getSerializable(EXTRA_PROBLEM_TYPE)
            as? ProblemType ?: desiredProblemType

        // The sub-type items come from eventSubTypes, which reads updatedProblem, so this must
        // follow its assignment above.
        adapter = ProblemAdapter(
            eventTypes = eventTypes.map { entry ->
                GridSelectionItem<EventTypeId>(
                    label = entry.label ?: entry.eventType,
                    id = EventTypeId(entry.eventType, entry.label ?: entry.eventType),
                    drawableId = entry.getDrawableId(requireContext())
                )
            },
            eventSubTypes = eventSubTypes.map { entry ->
                GridSelectionItem(
                    label = entry.label ?: entry.eventSubType,
                    id = EventTypeId(entry.eventSubType, entry.label ?: entry.eventSubType),
                    drawableId = entry.getDrawableId(requireContext())
                )
            }
        ) { item, type ->
            val labeledItem =
                LabeledEventType(type = item.id.eventType, name = item.label)
            // Each tap reports the tile together with the page it was tapped on.
            when (type) {
                ProblemType.PRIMARY -> {
                    updatedProblem.eventType = labeledItem
                    // If the new type's sub-types include a preselected one, it is filled in at
                    // once and the view stays on the primary page with apply visible. For example,
                    // a type whose sub-types mark one as preselected is complete after a single
                    // tap.
                    eventSubTypes.preselectedEventSubType()?.let { subType ->
                        view.findViewById<MaterialButton>(R.id.applyButton).show()
                        updatedProblem.eventSubType =
                            LabeledEventType(subType.eventSubType, subType.label)
                        updatedProblem.eventTypeRequiredView = EventTypeRequiredView.PRIMARY
                    } ?: run {
                        updatedProblem.eventSubType = null
                        if (updatedProblem.eventType?.showCallAlert() == true) {
                            showAlert("Please call", "We need to ask you a few more questions. Please call us on 13 11 11 to best solve your issue.")
                        } else {
                            currentProblemType = ProblemType.SECONDARY
                            updatedProblem.eventTypeRequiredView = EventTypeRequiredView.PRIMARY_AND_SECONDARY
                        }
                    }
                    // Runs in every primary case, so the sub-type page always matches the latest
                    // primary choice.
                    adapter.updateItems(eventSubTypes.map { GridSelectionItem(
                        label = it.label ?: it.eventSubType,
                        id = EventTypeId(it.eventSubType, it.label ?: it.eventSubType),
                        drawableId = it.getDrawableId(requireContext())
                    ) }, ProblemType.SECONDARY)
                }
                ProblemType.SECONDARY -> updatedProblem.eventSubType = labeledItem
            }
        }

        view.findViewById<DeactivatedViewPager>(R.id.viewPager).adapter = adapter

        // Sets the page without animation once the pager has laid out with its adapter. This also
        // restores PRIMARY, which the setter never scrolls to.
        view.findViewById<DeactivatedViewPager>(R.id.viewPager).doOnLayout {
            requireView().findViewById<DeactivatedViewPager>(R.id.viewPager).setCurrentItem(currentProblemType.index)
        }

        view.findViewById<MaterialButton>(R.id.applyButton).setOnClickListener {
            // data is null until both levels are chosen, and that case shows the error alert. The
            // call-alert check looks at the level of the page currently shown.
            updatedProblem.data?.let {
                val showCallAlert = when (currentProblemType) {
                    ProblemType.PRIMARY -> it.eventType.showCallAlert()
                    ProblemType.SECONDARY -> it.eventSubType.showCallAlert()
                }
                when {
                    showCallAlert -> {
                        showAlert("Please call", "We need to ask you a few more questions. Please call us on 13 11 11 to best solve your issue.")
                    }
                    else -> {
                        listener?.updateProblem(it)
                        dismiss()
                    }
                }
            } ?: showAlert("Error", "Please select a problem.")
        }
    }

    /**
     * A simple one-button alert; the edit dialog stays open underneath it.
     */
    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton("Ok") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * index is both the pager position and the slot used to find each page's tile adapter. Enums
     * are Serializable, so the value can go into the saved-state bundle.
     */
    enum class ProblemType(val index: Int) {
        @SerializedName("PRIMARY")
        PRIMARY(0),
        @SerializedName("SECONDARY")
        SECONDARY(1)
    }

    interface RoadServiceProblemEditListener {
        fun updateProblem(problem: EventTypeSelectionOptions)
    }

    /**
     * An inner class so it can use the fragment's context when pages are inflated.
     */
    inner class ProblemAdapter(
        val eventTypes: List<GridSelectionItem<EventTypeId>>,
        val eventSubTypes: List<GridSelectionItem<EventTypeId>>,
        val pressed: (selection: GridSelectionItem<EventTypeId>, type: ProblemType) -> Unit
    ) : PagerAdapter() {

        /**
         * One page per enum value, in declaration order, so there are two pages.
         */
        private val problems = ProblemType.values().toList()
        private var problemOptionAdapters =
            mutableListOf<GridSelectionRecyclerViewAdapter<EventTypeId>>()

        override fun getCount(): Int = problems.size

        /**
         * Each page's key object is its own inflated view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) container.removeView(obj)
        }

        /**
         * Page keys are views, so the safe cast gives null and indexOf returns -1, which is
         * reported as POSITION_NONE.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = problems.indexOf(obj as? ProblemType)
            return if (index == -1) POSITION_NONE else index
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflate
            val problemObj = problems[position]
            val context = requireContext()
            val view = LayoutInflater.from(context)
                .inflate(R.layout.road_service_problem_container, null, false)

            // Tile list
            val tileList = view.findViewById<RecyclerView>(R.id.tileList).apply {
                layoutManager = GridLayoutManager(context, 2)
                isNestedScrollingEnabled = false
            }
            // Primary tiles are extra small with the event-type radius; sub-type tiles are medium
            // with the sub-type radius. Both use two columns.
            val (size, items, radius) = when (problemObj) {
                ProblemType.PRIMARY -> Triple(
                    RoadServiceTileSelectionFragment.TileSize.EXTRA_SMALL,
                    eventTypes,
                    R.dimen.event_type_radius
                )
                ProblemType.SECONDARY -> Triple(
                    RoadServiceTileSelectionFragment.TileSize.MEDIUM,
                    eventSubTypes,
                    R.dimen.event_sub_type_radius
                )
            }
            // Each page gets its own tile adapter. Its items are filled in right after.
            val adapter = GridSelectionRecyclerViewAdapter<EventTypeId>(
                context = context,
                size = size,
                radius = radius,
                numberOfColumns = 2
            ) {
                // The fragment's handler runs first, then the tapped tile is marked as selected in
                // this page's grid.
                pressed(it, problemObj)
                (tileList.adapter as GridSelectionRecyclerViewAdapter<EventTypeId>).selectedItem = it.id
            }
            tileList.adapter = adapter
            // The insert position is capped at the list size so add never goes out of bounds. For
            // example, with an empty list, index 1 is inserted at 0.
            problemOptionAdapters.add(minOf(problemObj.index, problemOptionAdapters.size), adapter)
            // Items are set after the adapter is attached to the grid.
            adapter.items = items

            container.addView(view)
            return view
        }

        fun getItem(position: Int) = problems[position]

        fun updateItems(items: List<GridSelectionItem<EventTypeId>>, problemType: ProblemType) {
            // Adapters are found by the type's index, which matches their position in the list
            // kept by instantiateItem. Before that page exists, the call does nothing.
            problemOptionAdapters.getOrNull(problemType.index)?.items = items
        }

    }

    /**
     * Same as [EventTypeSelectionOptions] but without the nested non-null assertions
     * Use [data] to convert to a [EventTypeSelectionOptions]
     */
    data class MutableEventTypeSelectionOptions(
        val vehicleType: String,
        var eventType: LabeledEventType?,
        var eventSubType: LabeledEventType?,
        var eventTypeRequiredView: EventTypeRequiredView
    ) : Serializable {
        /**
         * Returns a complete selection only when both levels are set, copying the other fields
         * unchanged.
         */
        val data: EventTypeSelectionOptions?
            get() {
                if (eventType == null || eventSubType == null) return null
                return EventTypeSelectionOptions(
                    vehicleType = vehicleType,
                    eventType = eventType!!,
                    eventSubType = eventSubType!!,
                    eventTypeRequiredView = eventTypeRequiredView
                )
            }
    }

}
