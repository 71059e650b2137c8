/*
 * ViewHolder for a list row that contains its own RecyclerView of offer categories. The nested
 * adapter is created and attached once per holder. bind swaps in the item's category list and
 * click callback.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R

class OfferCategorySliderHolder(
    val context: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.deal_category_slider, parent, false)
) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
    private val adapter: OfferCategorySliderAdapter = OfferCategorySliderAdapter(context)

    init {
        recyclerView.adapter = adapter
    }

    fun bind(item: OfferListItem.CategorySlider) {
        adapter.items = item.categoryList
        // Set after items. Each setter triggers a full refresh, so the nested list rebinds twice
        // per bind.
        adapter.onClick = item.onClick
    }
}
