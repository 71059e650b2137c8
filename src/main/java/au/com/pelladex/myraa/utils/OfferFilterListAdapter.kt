/*
 * Shows a fixed list of filters as text rows, each with its own icon on the left and a tick on the
 * right when its label is in selectedFilters. Tapping a row only calls onSelect, so the caller
 * must assign a new selectedFilters for the tick to change.
 */
package au.com.pelladex.myraa.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R

class OfferFilterListAdapter(
    private val filters: List<DealsFilterItem>,
    private val onSelect: (DealsFilterItem) -> Unit,
) : RecyclerView.Adapter<OfferFilterListAdapter.ViewHolder>() {

    /**
     * Rows are matched by label, so every filter with a changed label is refreshed, including
     * several that share one label.
     */
    var selectedFilters: Set<String> = emptySet()
        set(value) {
            // Only rows whose selection state changed need rebinding
            val changedFilters = (value xor field)
            field = value.toSet()
            filters.forEachIndexed { index, filter ->
                if (changedFilters.contains(filter.label)) {
                    notifyItemChanged(index)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(filter: DealsFilterItem) {
            // The root of filter_list_item must be a TextView, or this cast throws.
            val textView: TextView = itemView as TextView

            textView.setOnClickListener {
                onSelect(filter)
            }

            textView.text = filter.label

            // The arguments are left, top, right and bottom, so the filter icon goes at the start
            // and the tick at the end.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.context,filter.imageResId),
                null,
                if (selectedFilters.contains(filter.label)) ContextCompat.getDrawable(textView.context,R.drawable.icon_filter_tick) else null,
                null
            )
        }

    }

}
