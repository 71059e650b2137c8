/*
 * Makes the icon card inside the option box circular: its corner radius is set to half the given
 * view's measured width, so 96 pixels gives 48.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.view.View
import androidx.cardview.widget.CardView
import au.com.pelladex.myraa.R

private class RoadServiceDialogFragmentOnViewCreated7Lambda1(private val optionBox: View) : (View) -> Unit {
    override fun invoke(view: View) {
        val cardView = optionBox.findViewById<CardView>(R.id.iconViewHolder)
        cardView.radius = view.measuredWidth / 2f
    }

}
