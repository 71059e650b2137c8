/*
 * Shows NavigationButtonData entries as navigation_tile rows in a RecyclerView. Assigning buttons
 * replaces the whole list and rebinds every row. Each bound tile gets its label, an icon that
 * MyRAAUtils loads from the URI or the resource id, and a click that hands its data to onClick.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R

class NavigationButtonRecyclerViewAdapter(
    val context: Context,
    val onClick: (NavigationButtonData) -> Unit
) : RecyclerView.Adapter<NavigationButtonRecyclerViewAdapter.ViewHolder>() {

    var buttons: List<NavigationButtonData> = emptyList()
        set(value) {
            field = value
            // No diffing is done, so every visible row is rebound on each assignment.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.navigation_tile, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = buttons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(buttons[position], onClick)
    }

    inner class ViewHolder(
        v: View
    ) : RecyclerView.ViewHolder(v) {

        fun bind(data: NavigationButtonData, onClick: (NavigationButtonData) -> Unit) {
            // Views are looked up on every bind instead of being cached in the holder.
            itemView.findViewById<TextView>(R.id.label).text = data.label

            MyRAAUtils.loadImageFromStringOrResId(
                context, data.iconUri, data.iconResId,
                itemView.findViewById(R.id.icon)
            )

            // Replaces the listener from any earlier bind, so a recycled view reports its current
            // item.
            itemView.setOnClickListener { onClick(data) }
            // The label doubles as the accessibility description for the whole tile.
            itemView.contentDescription = data.label
        }
    }
}
