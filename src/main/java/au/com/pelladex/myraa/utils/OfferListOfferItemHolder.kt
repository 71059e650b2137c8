/*
 * Builds and fills one offer card in a RecyclerView list. Before the superclass constructor runs,
 * the companion's inflateItemView inflates the layout and can set its width to a fraction of the
 * parent's measured width. The init block then adds equal left and right margins. bindView copies
 * the view model's text, favourite state and click handlers into the cached child views, loads the
 * two images with fallback drawables, and delegates the coloured badge to loadStamp.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.StampType
import au.com.pelladex.myraa.viewmodels.OfferViewModel
import au.com.pelladex.myraa.viewmodels.PartnerViewModel
import kotlin.math.roundToInt

class OfferListOfferItemHolder(
	inflater: LayoutInflater,
	sidePadding: Int,
	parent: ViewGroup,
	widthFraction: Float?
) : RecyclerView.ViewHolder(inflateItemView(inflater, parent, widthFraction)) {
	private val imageView = itemView.findViewById<ImageView>(R.id.deal_list_item_view_image)
	private val stampView = itemView.findViewById<AppCompatTextView>(R.id.deal_list_item_view_stamp)
	private val partnerLogoView =
		itemView.findViewById<ImageView>(R.id.deal_list_item_view_partner_logo)
	private val titleView = itemView.findViewById<TextView>(R.id.deal_list_item_view_title)
	private val splashView = itemView.findViewById<TextView>(R.id.deal_list_item_view_splash)
	private val timeframeView = itemView.findViewById<TextView>(R.id.deal_list_item_view_timeframe)
	private val favouritedIndicator =
		itemView.findViewById<ImageView>(R.id.deal_list_item_view_fav_toggle)

	init {
		itemView.run {
			// The cast relies on inflateItemView having inflated against the RecyclerView parent,
			// which gives the view RecyclerView.LayoutParams.
			val params = (layoutParams as RecyclerView.LayoutParams).apply {
				leftMargin = sidePadding
				rightMargin = sidePadding
			}
			// Assigning the edited params back makes the view request a new layout with the
			// margins.
			layoutParams = params
		}
	}

	fun bindView(
		data: OfferViewModel,
		listener: OfferListAdapter.ClickListener,
		context: Context
	) {
		// Listeners are replaced on every bind, so a reused holder reports the offer it currently
		// shows rather than an earlier one.
		itemView.setOnClickListener { listener.onClickOffer(data) }
		titleView.text = data.offer
		splashView.text = data.appSplash
		// isFavorited must be non-null here, or the !! throws; the selected state drives the
		// toggle's drawable state.
		favouritedIndicator.isSelected = data.isFavorited!!
		timeframeView.text = data.defaultTimeFrameMessage
		favouritedIndicator.setOnClickListener { listener.onClickFavourite(data) }
		MyRAAUtils.loadImageAndScaleIntoView(
			context,
			data.appThumbnailImage,
			imageView,
			AppCompatResources.getDrawable(context, R.drawable.img_deal_unavailable)
		)
		val partner: PartnerViewModel = data.partner
		MyRAAUtils.loadImageAndScaleIntoView(
			context,
			partner.appLogo,
			partnerLogoView,
			AppCompatResources.getDrawable(context, R.drawable.image_unavailable)
		)
		loadStamp(data.stampType, context)
	}

	private fun loadStamp(
		stampType: String?,
		context: Context
	) {
		// A null result means the stamp type has no badge; otherwise first is a string resource
		// and second a colour resource.
		val stampResources = StampType.resourcesForStampType(stampType)
		if (stampResources == null) {
			// Visibility is set on both branches because holders are reused, and a badge from an
			// earlier offer would otherwise stay visible.
			stampView.visibility = View.GONE
		} else {
			stampView.visibility = View.VISIBLE
			// mutate() gives this view its own drawable state, so the tint does not spread to
			// other users of the same background resource.
			DrawableCompat.wrap(
				ResourcesCompat.getDrawable(
					context.resources,
					R.drawable.competition_entered_tag_background, null
				)!!
			).also { drawable ->
				DrawableCompat.setTint(
					drawable.mutate(),
					ResourcesCompat.getColor(context.resources, stampResources.second!!, null)
				)
				stampView.background = drawable
			}
			stampView.setText(stampResources.first!!)
		}
	}

	companion object {
		private fun inflateItemView(
			inflater: LayoutInflater,
			parent: ViewGroup,
			widthFraction: Float?
		): View {
			// Passing the parent with attachToRoot false yields the parent's layout params without
			// adding the view to it.
			return inflater.inflate(R.layout.view_deal_list_item, parent, false).apply {
				if (widthFraction != null) {
					val params = (layoutParams as RecyclerView.LayoutParams).apply {
						// For example, a parent measured at 1000 px with a fraction of 0.7 gives a
						// 700 px card; the result depends on the parent already having been
						// measured.
						width = (parent.measuredWidth * widthFraction).roundToInt()
					}
					layoutParams = params
				}
			}
		}
	}
}
