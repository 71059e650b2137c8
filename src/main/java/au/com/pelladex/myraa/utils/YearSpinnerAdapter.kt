/*
 * Spinner adapter listing every year from the current year down to 1900, newest first, each shown
 * as text in a reused or newly inflated list item.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import au.com.pelladex.myraa.R
import java.util.Calendar

internal class YearSpinnerAdapter(val context: Context) : BaseAdapter() {

    private val startYear = 1900
    /**
     * Read once when the adapter is built, so the list does not grow if the calendar year changes
     * while the adapter lives.
     */
    private val endYear = Calendar.getInstance().get(Calendar.YEAR)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: TextView

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.spinner_list_item, parent, false) as TextView
        } else {
            view = convertView as TextView
        }

        view.text = getItem(position).toString()
        return view
    }

    override fun getItem(position: Int): Int {
        return getNumber(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Position 0 maps to endYear and each later position to one year earlier, so the last
     * position, count minus one, maps to 1900.
     */
    private fun getNumber(position: Int): Int {
        return endYear - position
    }

    override fun getCount(): Int {
        return (endYear - startYear) + 1
    }

    /**
     * Matches the exact decimal string, so "1950" is found but " 1950" is not; gives -1 when no
     * position matches.
     */
    fun getIndex(year: String): Int {
        for (index in 0 until this.count) {
            if (year == getNumber(index).toString()) {
                return index
            }
        }

        return -1
    }
}
