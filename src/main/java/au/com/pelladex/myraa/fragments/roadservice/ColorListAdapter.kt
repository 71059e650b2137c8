/*
 * Shows colour options in a RecyclerView and tracks which one is picked. The caller sets items,
 * which rebinds the whole list. Tapping an ordinary row sets selectedItem and then calls onClick.
 * Tapping the last row clears the selection and calls otherColorClick. The selectedItem setter
 * redraws only the rows whose selection changed, and bind reads selectedItem to style each row.
 * Options are matched by their color value, not by name.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.getColorCompat
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show
import com.google.android.material.card.MaterialCardView

class ColorListAdapter(
    private val context: Context,
    val onClick: (ColorOption) -> Unit,
    val otherColorClick: () -> Unit
) : RecyclerView.Adapter<ColorListAdapter.ViewHolder>() {

    /**
     * Replacing the list does not reset selectedItem, so a new list holding the same colour shows
     * that row as selected again.
     */
    var items: List<ColorOption> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedItem: ColorOption? = null
        set(value) {
            val oldValue = field
            field = value
            // The field is stored first, but equal colours (both null included) change no row's
            // look, so nothing is redrawn, e.g. tapping the same colour twice.
            if (oldValue?.color == value?.color) return
            // The result is -1 when no item has that colour. When value is null, null is compared
            // with each Int and never matches.
            val itemPosition = items.indexOfFirst { value?.color == it.color }
            val oldItemPosition = items.indexOfFirst { oldValue?.color == it.color }
            // Both the new row and the old row are rebound, so one gains the selected styling and
            // the other loses it.
            if (itemPosition >= 0) {
                notifyItemChanged(itemPosition)
            }
            if (oldItemPosition >= 0) {
                notifyItemChanged(oldItemPosition)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.color_view, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    data class ColorOption(
        val name: String,
        val color: Int
    )

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * ViewHolders are recycled, so every colour branch sets both cards' strokes and
         * backgrounds. This keeps a previous row's styling from staying on this one.
         */
        fun bind(data: ColorOption, position: Int) {
            itemView.findViewById<TextView>(R.id.colorTextView).text = data.name
            // The last item is the "other colour" entry
            if (position == items.size - 1) {
                itemView.findViewById<MaterialCardView>(R.id.colorView).hide()
                itemView.findViewById<MaterialCardView>(R.id.otherColorView).show()
                // Clearing the selection before the callback makes the setter redraw the
                // previously chosen row as unselected.
                itemView.setOnClickListener {
                    selectedItem = null
                    otherColorClick()
                }
            } else {
                itemView.findViewById<MaterialCardView>(R.id.colorView).show()
                itemView.findViewById<MaterialCardView>(R.id.otherColorView).hide()
                // A white swatch gets a dark grey border in both states, while other colours have
                // no border when unselected. The check compares the raw colour Int with the white
                // resource.
                val isWhiteColor = data.color == itemView.resources.getColorCompat(R.color.white)
                if (selectedItem != null && selectedItem?.color == data.color) {
                    // A selected white row keeps its thin grey border and also borders the
                    // background card. A selected non-white row gets a thicker white stroke
                    // instead, with no background border.
                    if (isWhiteColor) {
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeWidth =
                            itemView.resources.getDimensionPixelSize(R.dimen.color_view_border)
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeColor =
                            itemView.resources.getColorCompat(R.color.dark_gray)
                        itemView.findViewById<MaterialCardView>(R.id.colorViewBackground).strokeWidth =
                            itemView.resources.getDimensionPixelSize(R.dimen.color_view_border)
                    } else {
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeWidth =
                            itemView.resources.getDimensionPixelSize(R.dimen.selected_color_view_border)
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeColor =
                            itemView.resources.getColorCompat(R.color.white)
                        itemView.findViewById<MaterialCardView>(R.id.colorViewBackground).strokeWidth = 0
                    }
                    // The background card takes the option's colour only while the row is
                    // selected. The unselected branch resets it to transparent.
                    itemView.findViewById<MaterialCardView>(R.id.colorViewBackground).setCardBackgroundColor(data.color)
                } else {
                    if (isWhiteColor) {
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeWidth =
                            itemView.resources.getDimensionPixelSize(R.dimen.color_view_border)
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeColor =
                            itemView.resources.getColorCompat(R.color.dark_gray)
                    } else {
                        itemView.findViewById<MaterialCardView>(R.id.colorView).strokeWidth = 0
                    }
                    itemView.findViewById<MaterialCardView>(R.id.colorViewBackground).strokeWidth = 0
                    itemView.findViewById<MaterialCardView>(R.id.colorViewBackground)
                        .setCardBackgroundColor(itemView.resources.getColorCompat(R.color.transparent))
                }
                itemView.findViewById<MaterialCardView>(R.id.colorView).setCardBackgroundColor(data.color)
                // selectedItem is set before onClick, so the old row and the new row are redrawn
                // before the caller is told of the choice.
                itemView.setOnClickListener {
                    selectedItem = data
                    onClick(data)
                }
            }
        }
    }
}
