/*
 * A spinner that lists vehicles by rego. Choosing an entry pushes that vehicle's details into
 * every other input field of the fragment. When the payload is saved, the selected vehicle's
 * details are copied into it.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

class RegoFieldPicker(
    private val fragment: RoadServiceVehicleDetailsFragment,
    private val cmoVehicles: List<VehicleDetails>,
    context: Context,
    id: String,
    required: Boolean,
    adapter: SpinnerAdapter
) : VehicleDetailsInput.Picker(context, id, required, adapter) {

    init {
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // If the adapter is not an ArrayAdapter or the item is not a
                // WrappedVehicleDetails, details becomes null, and the other fields are
                // initialized with null.
                val details = (parent?.adapter as? ArrayAdapter<*>)
                        ?.getItem(position)
                        ?.let { it as? WrappedVehicleDetails }
                        ?.details

                fragment.inputFields.forEach {
                    // Initialize all fields apart from Rego (self).
                    if (it != this@RegoFieldPicker) {
                        it.initialize(details)
                    }
                }
            }
        }
    }

    override fun initialize(vd: VehicleDetails?) {
        // When no vehicle's rego matches, indexOfFirst returns -1, and max turns it into 0. For
        // example, an unknown rego selects the first entry.
        val pos = cmoVehicles.indexOfFirst { it.rego == vd?.rego }
        view.setSelection(Math.max(0, pos))
    }

    override fun updatePayload(vd: MutableVehicleDetails) {
        val selection = view.selectedItem as? WrappedVehicleDetails

        // Without a wrapped selection this falls back to the first vehicle; first() throws if
        // cmoVehicles is empty.
        vd.fillFrom(selection?.details ?: cmoVehicles.first())
    }
}
