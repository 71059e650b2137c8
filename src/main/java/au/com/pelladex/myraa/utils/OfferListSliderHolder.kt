/*
 * Wraps a horizontally scrolling nested RecyclerView of offers as a single row of an outer list.
 * The holder creates one OfferListAdapter that it reuses across binds. bindView swaps in the
 * listener and data.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.viewmodels.OfferViewModel

class OfferListSliderHolder(context: Context, parent: ViewGroup) :
	RecyclerView.ViewHolder(
		LayoutInflater.from(context)
			.inflate(R.layout.deals_horizontal_slider, parent, false)
	) {
	private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
	/**
	 * Items are sized to 0.7 of the slider's width, so the next card peeks in at the edge.
	 */
	val adapter = OfferListAdapter(context, 8, widthFraction = 0.7f)

	init {
		recyclerView.layoutManager = LinearLayoutManager(context).apply {
			orientation = LinearLayoutManager.HORIZONTAL
		}
	}

	fun bindView(
		innerDataSet: List<OfferViewModel>,
		clickListener: OfferListAdapter.ClickListener,
		context: Context
	) {
		adapter.clickListener = clickListener
		// Each offer is wrapped as an OfferListItem.Offer, the item type the adapter's dataSet
		// holds.
		adapter.dataSet = innerDataSet.map { OfferListItem.Offer(it) }
		// The adapter is attached only after its data is set, and it is detached again in
		// onRecycled.
		recyclerView.adapter = adapter
	}

	fun onRecycled() {
		recyclerView.adapter = null
	}
}
