/*
 * On each rego text change, tells the fragment to unhighlight this field's title, ignoring the
 * edited content.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.text.Editable

internal class RegoTextChangedListener(
  private val text: VehicleDetailsInput.Text,
  private val fragment: RoadServiceVehicleDetailsFragment
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        fragment.highlightFieldTitle(false, text)
    }
}
