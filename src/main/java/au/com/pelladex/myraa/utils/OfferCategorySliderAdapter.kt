/*
 * Binds CategorySliderItem entries into deal_category_slider_item views, each showing a drawable
 * and a label, and reports the tapped item's slug through onClick. Both items and onClick can be
 * set. Setting either one rebinds every row, so rows already on screen pick up a new callback too.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R

class OfferCategorySliderAdapter(val context: Context) : RecyclerView.Adapter<OfferCategorySliderAdapter.ViewHolder>() {

    var items: List<CategorySliderItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op, so rows bound before a callback is assigned still accept taps.
     */
    var onClick: (String) -> Unit = {}
        set(value) {
            field = value
            // bind captures the callback when it runs, so the refresh is what moves a new callback
            // onto existing rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.deal_category_slider_item, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onClick)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder and reused across binds. This icon id comes from
         * androidx.media's R class rather than the app's.
         */
        private val icon: ImageView = itemView.findViewById(androidx.media.R.id.icon)
        private val label: TextView = itemView.findViewById(R.id.label)

        fun bind(item: CategorySliderItem, onClick: (String) -> Unit) {
            icon.setImageResource(item.drawableRes)
            label.text = item.label
            // Only the slug is passed out, not the whole item.
            itemView.setOnClickListener {
                onClick(item.slug)
            }
        }
    }
}
