/*
 * RecyclerView adapter that shows labelled icon tiles in a grid and tracks one selected id.
 * Replacing items redraws the whole list, while changing selectedItem rebinds only the tiles whose
 * id matches the old or the new value. Tile height comes from the parent's width, the column count
 * and the size factor. The selected tile is drawn selected and disabled.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTileSelectionFragment

@Suppress("LongParameterList")
class GridSelectionRecyclerViewAdapter<ID>(
    val context: Context,
    val size: RoadServiceTileSelectionFragment.TileSize,
    @DimenRes val radius: Int,
    val numberOfColumns: Int,
    @ColorRes val tintColor: Int? = null,
    val onClick: (GridSelectionItem<ID>) -> Unit
) : RecyclerView.Adapter<GridSelectionRecyclerViewAdapter<ID>.ViewHolder>() {

    var items: List<GridSelectionItem<ID>> = emptyList()
        /**
         * JvmName keeps this setter from clashing on the JVM with the setItems function below.
         */
        @JvmName("setItemsValue") set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedItem: ID? = null
        @JvmName("setSelectedItemValue") set(value) {
            // The old id is kept so both the deselected and the newly selected tiles get rebound;
            // moving from A to B notifies two positions, and re-setting A notifies one.
            val save = field
            field = value
            items.forEachIndexed { index, item ->
                if (item.id == save || item.id == value)
                    notifyItemChanged(index)
            }
        }

    fun setItems(value: List<GridSelectionItem<ID>>) { items = value }
    fun setSelectedItem(value: ID?) { selectedItem = value }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position], onClick)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // EXTRA_SMALL uses the horizontal layout; every other size uses the standard tile.
        val id = when (size) {
            RoadServiceTileSelectionFragment.TileSize.EXTRA_SMALL -> R.layout.grid_selection_horizontal_tile
            else -> R.layout.grid_selection_tile
        }
        val view = LayoutInflater.from(context).inflate(id, parent, false) as CardView
        view.radius = context.resources.getDimension(radius)
        // Integer division runs before scaling, e.g. a 1000 px parent over 3 columns gives 333,
        // and a factor of 1.5 gives 499; numberOfColumns must not be zero.
        view.layoutParams.height =
            (parent.measuredWidth / numberOfColumns * size.value).toInt()
        return ViewHolder(view)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(data: GridSelectionItem<ID>, onClick: (GridSelectionItem<ID>) -> Unit) {
            itemView.findViewById<TextView>(R.id.label).text = data.label
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(data.drawableId)
            // Tint is applied only when a colour was given; otherwise the icon keeps its own
            // colours.
            if (tintColor != null) {
                DrawableCompat.setTintList(
                    itemView.findViewById<ImageView>(R.id.icon).drawable,
                    ContextCompat.getColorStateList(context, tintColor)
                )
            }
            itemView.setOnClickListener {
                onClick(data)
            }
            // The selected tile is marked selected for styling and disabled, so taps on it no
            // longer trigger onClick.
            itemView.isSelected = data.id == selectedItem
            itemView.isEnabled = data.id != selectedItem
        }
    }
}
