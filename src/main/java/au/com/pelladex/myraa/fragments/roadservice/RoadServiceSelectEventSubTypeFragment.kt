/*
 * Presents event sub-types as medium tiles on page 3 of the road service flow, rebuilt from JSON
 * arguments that createArgs packs. Tapping a tile only reports an action, while the highlighted
 * tile is set from the shared road service state. Pressing next reads the state once and confirms
 * only when a sub-type is selected there.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.View

import androidx.annotation.DimenRes

import arrow.core.Option

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.GridSelectionItem
import au.com.pelladex.myraa.utils.runOnMain
import au.com.pelladex.myraa.utils.activityExt.requireStringArgument
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

class RoadServiceSelectEventSubTypeFragment : RoadServiceTileSelectionFragment<EventTypeId>() {

    companion object {
        const val EXTRA_VEHICLE_TYPE = "EXTRA_VEHICLE_TYPE"
        const val EXTRA_EVENT_TYPE = "EXTRA_EVENT_TYPE"
        const val EXTRA_EVENT_SUB_TYPES = "EXTRA_EVENT_TYPES"
        const val EXTRA_EVENT_TYPE_SKIPPED = "EXTRA_EVENT_TYPE_SKIPPED"

        /**
         * The inputs are stored as JSON strings, and the lazy properties below parse them back on
         * first access rather than at construction.
         */
        fun createArgs(vehicleType: VehicleType, eventType: EventType, eventSubTypes: List<EventSubType>, eventTypeSkipped: Boolean) = Bundle().apply {
            putString(EXTRA_VEHICLE_TYPE, vehicleType.toJson())
            putString(EXTRA_EVENT_TYPE, eventType.toJson())
            putString(EXTRA_EVENT_SUB_TYPES, EventSubType.listToJson(eventSubTypes))
            putBoolean(EXTRA_EVENT_TYPE_SKIPPED, eventTypeSkipped)
        }
    }

    override val currentPage = 3
    private val vehicleType by lazy { VehicleType.fromJson(requireStringArgument(EXTRA_VEHICLE_TYPE)) }
    private val eventType by lazy { EventType.fromJson(requireStringArgument(EXTRA_EVENT_TYPE)) }
    private val eventSubTypes by lazy { EventSubType.listFromJson(requireStringArgument(EXTRA_EVENT_SUB_TYPES)) }
    private val eventTypeSkipped: Boolean by lazy { requireArguments().getBoolean(EXTRA_EVENT_TYPE_SKIPPED, false) }

    override val tileSize = TileSize.MEDIUM
    @DimenRes override val radius = R.dimen.event_sub_type_radius

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onItemSelected(item: GridSelectionItem<EventTypeId>) {
        // Sends the tile's event type and label without setting the highlight, which comes from
        // the state subscription in onResume.
        getRoadServiceActionViewModel(this).onAction(RoadServiceAction.EventSubTypeSelected(item.id.eventType, item.label))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAppBarTitle(requireActivity(), "What's the problem?")

        // A sub-type with a null label shows its eventSubType as the tile text, while the id keeps
        // both values.
        setItems(eventSubTypes.map { GridSelectionItem(it.label ?: it.eventSubType, EventTypeId(it.eventSubType, it.label), it.getDrawableId(requireContext())) })
    }

    override fun onResume() {
        super.onResume()

        Tracking.logScreenView(analyticsTracker, "roadsideSecondaryProblemPicker")

        // Any state other than SelectingEventSubType maps to an empty Option, which clears the
        // highlight through setSelected(null).
        subscriptions.add(runOnMain(getRoadServiceViewModel(this)
                .stateObservable
                .map { Option.fromNullable((it as? RoadServiceState.SelectingEventSubType)?.eventSubType) }
        ).subscribe {
            setSelected(it.orNull()?.let { EventTypeId(it.type, it.name) })
        })
    }

    override fun onNext(view: View) {
        // firstOrError takes only the current state, so an empty stream or a stream error goes to
        // the error callback and shows the error.
        subscriptions.add(runOnMain(getRoadServiceViewModel(this)
                .stateObservable
                .firstOrError()
                .map { Option.fromNullable((it as? RoadServiceState.SelectingEventSubType)?.eventSubType) }
        ).subscribe({
            setSelected(it.orNull()?.let { EventTypeId(it.type, it.name) })
            if (it.isDefined()) {
                getRoadServiceActionViewModel(this).onAction(RoadServiceAction.EventSubTypeConfirmed)
            } else {
                showError(view)
            }
        }, {
            showError(view)
        }))
    }
}
