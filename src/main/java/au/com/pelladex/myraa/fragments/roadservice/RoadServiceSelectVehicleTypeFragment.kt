/*
 * Shows one selectable tile per vehicle type passed in the fragment arguments, reports taps to the
 * action view model, and mirrors the road service state back onto the tiles. The vehicle types
 * travel as one JSON string built by createArgs and parsed again on each read of vehicleTypes.
 * While resumed, a subscription to the state stream marks the tile whose tag equals the selected
 * type as selected and disabled, and onPause clears it. The next button reads the current state
 * once and either confirms the selection or shows a snackbar.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import arrow.core.Option

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.runOnMain
import au.com.pelladex.myraa.utils.show
import au.com.pelladex.myraa.utils.activityExt.requireStringArgument
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable

class RoadServiceSelectVehicleTypeFragment : RoadServiceFragment() {

	companion object {
		const val EXTRA_VEHICLE_TYPE = "EXTRA_VEHICLE_TYPE"
		/**
		 * Serialises the whole list into a single string argument under the key that the
		 * vehicleTypes getter reads back.
		 */
		fun createArgs(vehicleTypes: List<VehicleType>): Bundle {
			return Bundle().apply {
				putString(EXTRA_VEHICLE_TYPE, VehicleType.listToJson(vehicleTypes))
			}
		}
	}

	override val currentPage: Int = 1

	private lateinit var nextButton: Button
	/**
	 * The JSON is parsed again on every access, so onActivityCreated parses it twice: once for
	 * size and once for forEach.
	 */
	private val vehicleTypes: List<VehicleType>
		get() = VehicleType.listFromJson(requireStringArgument(EXTRA_VEHICLE_TYPE))
	val subscriptions = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		setAppBarTitle(activity, "Vehicle type")
		// Clearing first keeps a repeated onActivityCreated from adding a second set of tiles.
		requireView().findViewById<LinearLayout>(R.id.vehicleTypeContainer).removeAllViews()
		(requireView().findViewById<LinearLayout>(
			R.id.vehicleTypeContainer
		)).apply {
			// Each tile has weight 1, so with three types each takes a third of the container
			// along its orientation.
			weightSum = vehicleTypes.size.toFloat()
			vehicleTypes.forEach { type ->
				val params = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1f
				).apply {
					this.setMargins(
						resources.getDimensionPixelSize(R.dimen.default_spacing_medium),
						resources.getDimensionPixelSize(R.dimen.default_spacing_small),
						resources.getDimensionPixelSize(R.dimen.default_spacing_medium),
						resources.getDimensionPixelSize(R.dimen.default_spacing_small)
					)
				}
				// Inflated with no parent, which is why the layout params are assigned explicitly
				// below.
				val itemView = layoutInflater
					.inflate(
						R.layout.grid_selection_tile,
						null
					) as CardView
				itemView.apply {
					this.layoutParams = params
					this.findViewById<AppCompatImageView>(R.id.icon)
						.setImageResource(type.getDrawableId(requireContext()))
					// Tinting with a colour state list lets the icon colour follow the tile's
					// selected and enabled states.
					DrawableCompat.setTintList(
						this.findViewById<AppCompatImageView>(R.id.icon).drawable,
						ContextCompat.getColorStateList(requireContext(), R.color.grid_selection_content)
					)
					this.findViewById<TextView>(R.id.label).text = type.vehicleType
					// The tag lets the selection state be matched against the chosen vehicle type
					this.tag = type.vehicleType
					// A tap only sends the action; the tile's look changes later, when the new
					// state reaches the subscription made in onResume.
					this.setOnClickListener {
						getRoadServiceActionViewModel(this@RoadServiceSelectVehicleTypeFragment).onAction(
							RoadServiceAction.VehicleTypeSelected(type.vehicleType)
						)
					}
				}
				requireView().findViewById<LinearLayout>(R.id.vehicleTypeContainer).apply {
					this.addView(itemView)
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		// clear disposes the current subscriptions but leaves the composite usable, so onResume
		// can add to it again.
		subscriptions.clear()
	}

	override fun onResume() {
		super.onResume()
		Tracking.logScreenView(
			analyticsTracker,
			"roadsideVehiclePicker"
		)
		// Any other state subclass, or a null vehicleType, maps to an empty Option, which leaves
		// every tile unselected and enabled.
		subscriptions.add(runOnMain(
			getRoadServiceViewModel(this@RoadServiceSelectVehicleTypeFragment)
				.stateObservable
				.map { state ->
					Option.fromNullable(
						(state as? RoadServiceState.SelectingVehicleType)?.vehicleType
					)
				}
		).subscribe { selectedType ->
			with(requireView().findViewById<LinearLayout>(R.id.vehicleTypeContainer)) {
				(0 until childCount).forEach { index ->
					this.getChildAt(index).apply {
						// With "Car" selected, the tile tagged "Car" becomes selected and
						// disabled, so it cannot be tapped again, while every other tile stays
						// unselected and enabled.
						isSelected = tag == selectedType.orNull()
						isEnabled = tag != selectedType.orNull()
					}
				}
			}
		})
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_road_service_vehicle_selection, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The progress bar width and the percentage label both come from values supplied by
		// RoadServiceFragment.
		requireView().findViewById<View>(R.id.nextButtonLayout)
			.findViewById<View>(R.id.progressBar).apply {
				layoutParams = layoutParams.apply {
					width = progressBarWidth
				}
			}
		with(
			requireView().findViewById<View>(R.id.nextButtonLayout)
				.findViewById<TextView>(R.id.progressBarTextView)
		) {
			this.text = "${progressIntValue}%"
			if (showProgress) {
				requireView().findViewById<View>(R.id.nextButtonLayout)
					.findViewById<TextView>(R.id.progressBarTextView).apply {
						show()
					}
			} else {
				requireView().findViewById<View>(R.id.nextButtonLayout)
					.findViewById<TextView>(R.id.progressBarTextView).apply {
						hide()
					}
			}
		}
		// firstOrError reads the current state once per tap; if the stream completes without
		// emitting, the error branch shows the snackbar.
		nextButton = view.findViewById<Button>(R.id.nextButton).apply {
			this.setOnClickListener { v ->
				subscriptions.add(runOnMain(
					getRoadServiceViewModel(this@RoadServiceSelectVehicleTypeFragment).stateObservable
						.firstOrError()
						.map { state ->
							Option.fromNullable(
								(state as? RoadServiceState.SelectingVehicleType)?.vehicleType
							)
						}
				).subscribe({ selectedType ->
					with(requireView().findViewById<LinearLayout>(R.id.vehicleTypeContainer)) {
						(0 until childCount).forEach { index ->
							this.getChildAt(index).apply {
								// The tiles are refreshed from the same state before the confirm
								// action is sent.
								isSelected = tag == selectedType.orNull()
								isEnabled = tag != selectedType.orNull()
							}
						}
					}
					// Confirmation is sent only when a type is selected; otherwise the user is
					// told to pick one.
					selectedType.orNull()?.also {
						getRoadServiceActionViewModel(this@RoadServiceSelectVehicleTypeFragment).onAction(
							RoadServiceAction.VehicleTypeConfirmed
						)
					}
						?: showError(
							v
						)
				}, {
					// A failed state read shows the same message as a missing selection.
					showError(
						v
					)
				}
				))
			}
		}
	}

	/**
	 * Anchoring to the next button layout places the snackbar above that bar instead of covering
	 * it.
	 */
	private fun showError(v: View) {
		Snackbar.make(v, "Please select a vehicle type to continue", Snackbar.LENGTH_LONG)
			.apply {
				this.anchorView =
					requireView().findViewById<View>(R.id.nextButtonLayout)
			}.show()
	}
}
