/*
 * A button-style make input that is valid only when its value matches one of the known makes,
 * ignoring case. Once subscribed, it takes new values from the fragment's make stream. The button
 * gets its initial value from the getter and writes to the payload through the setter. Disposing
 * the returned disposables stops the updates.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.runOnMain

import io.reactivex.disposables.Disposable

class VehicleMakesInput(
        private val fragment: RoadServiceVehicleDetailsFragment,
        private val makes: List<String>,
        context: Context,
        id: String,
        required: Boolean,
        getter: (VehicleDetails?) -> VehicleDetailsInput.Value,
        setter: (VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit
) : VehicleDetailsInput.Button(context, label = id, required = required, onInit = getter, onSave = setter) {

    /**
     * An empty list never validates. For example, the value "toyota" passes against the make
     * "Toyota".
     */
    override fun validate() = makes.isNotEmpty() && makes.any { it.toLowerCase() == value.toLowerCase() }

    override fun subscribe(): List<Disposable> {

        // distinctUntilChanged drops only consecutive repeats, so a make picked again after another
        // one still updates.
        val distinctMakeSubject = fragment.makeSubject.distinctUntilChanged()

        return listOf(

                distinctMakeSubject.runOnMain().subscribe { make ->
                    update(VehicleDetailsInput.Value(make))
                }
        )
    }
}

typealias RoadServiceVehicleMakesInput = VehicleMakesInput
