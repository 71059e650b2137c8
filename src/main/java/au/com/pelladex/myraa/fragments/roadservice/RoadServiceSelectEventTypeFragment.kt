/*
 * Shows the road service event-type choices as a grid of extra-small tiles, built from the vehicle
 * and event-type JSON carried in the fragment arguments. Tapping a tile sends EventTypeSelected to
 * the action view model. While the fragment is resumed, the highlighted tile follows the road
 * service state. On Next, the current state decides whether to send EventTypeConfirmed or show an
 * error.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.View

import arrow.core.Option

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.GridSelectionItem
import au.com.pelladex.myraa.utils.runOnMain
import au.com.pelladex.myraa.utils.activityExt.requireStringArgument
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

class RoadServiceSelectEventTypeFragment : RoadServiceTileSelectionFragment<EventTypeId>() {
    companion object {
        const val EXTRA_VEHICLE_TYPE = "EXTRA_VEHICLE_TYPE"
        const val EXTRA_EVENT_TYPE = "EXTRA_EVENT_TYPE"

        /**
         * Both values are stored as JSON strings, and the getters below parse them again on every
         * access with requireStringArgument.
         */
        fun createArgs(vehicleType: VehicleType, eventTypes: List<EventType>) = Bundle().apply {
            putString(EXTRA_VEHICLE_TYPE, vehicleType.toJson())
            putString(EXTRA_EVENT_TYPE, EventType.listToJson(eventTypes))
        }
    }

    private val vehicleType
        get() = VehicleType.fromJson(requireStringArgument(EXTRA_VEHICLE_TYPE))

    private val eventTypes: List<EventType>
        get() {
            val s = requireStringArgument(EXTRA_EVENT_TYPE)
            return EventType.listFromJson(s)
        }

    override val radius: Int
        get() = R.dimen.event_type_radius

    override val currentPage: Int
        get() = 2

    override val tileSize: TileSize
        get() = TileSize.EXTRA_SMALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onItemSelected(item: GridSelectionItem<EventTypeId>) {
        roadServiceActionViewModel.onAction(RoadServiceAction.EventTypeSelected(item.id.eventType, item.id.label))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAppBarTitle(activity, "What's the problem?")
        // A null label falls back to the raw eventType for display, while the id keeps both
        // eventType and label, which is what onItemSelected sends.
        setItems(eventTypes.map { GridSelectionItem(it.label ?: it.eventType, EventTypeId(it.eventType, it.label), it.getDrawableId(requireContext())) })
    }

    override fun onResume() {
        super.onResume()
        Tracking.logScreenView(analyticsTracker, "roadsidePrimaryProblemPicker")

        // Any state other than SelectingEventType, or one with no eventType, maps to None, so
        // setSelected receives null.
        subscriptions.add(roadServiceViewModel.stateObservable
                .map { Option.fromNullable((it as? RoadServiceState.SelectingEventType)?.eventType) }
                .runOnMain()
                .subscribe {
                    // The state's type and name are turned into an EventTypeId so they match the
                    // ids built for the tiles.
                    setSelected(it.map { EventTypeId(it.type, it.name) }.orNull())
                })
    }

    override fun onNext(view: View) {
        // firstOrError takes only the first emitted state, so each tap checks the selection once
        // instead of staying subscribed.
        subscriptions.add(roadServiceViewModel.stateObservable
                .firstOrError()
                .map { Option.fromNullable((it as? RoadServiceState.SelectingEventType)?.eventType) }
                .runOnMain()
                .subscribe({ eventType ->
                    setSelected(eventType.map { EventTypeId(it.type, it.name) }.orNull())
                    // None here means no type is selected or the state is not SelectingEventType,
                    // and both cases show the error.
                    if (eventType.orNull() != null) {
                        roadServiceActionViewModel.onAction(RoadServiceAction.EventTypeConfirmed)
                    } else {
                        showError(view)
                    }
                }, { showError(view) })
        )
    }
}
