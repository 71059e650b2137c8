/*
 * Copies the button's current value into the details' model field, replacing any earlier model.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object ModelFieldSetter : ((VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit) {
    override fun invoke(button: VehicleDetailsInput.Button, details: MutableVehicleDetails) {
        details.model = button.value
    }
}
