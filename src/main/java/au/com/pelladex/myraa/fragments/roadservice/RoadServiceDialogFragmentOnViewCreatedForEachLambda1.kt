/*
 * A click handler for one dialog option. It clears the selected state on the previous option's
 * icon card, marks this option's card as selected, and then stores this option as the fragment's
 * value.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import au.com.pelladex.myraa.R

private class RoadServiceDialogFragmentOnViewCreatedForEachLambda1(
    private val option: RoadServiceDialogFragment.DialogOption,
    private val fragment: RoadServiceDialogFragment,
    private val optionBoxView: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Children are matched by tag against the current value's text. A null value is compared
        // against null, so only a child with no tag could match.
        optionBoxView.children.find {
            it.tag == fragment.value?.text
        }?.let {
            it.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = false
        }

        optionBoxView.children.find {
            it.tag == option.text
        }?.let {
            it.findViewById<CardView>(R.id.iconViewHolder)?.isSelected = true
        }

        // The value is set last, so the first lookup above still sees the previous choice.
        fragment.value = VehicleDetailsInput.Value(option.text)
    }

}
