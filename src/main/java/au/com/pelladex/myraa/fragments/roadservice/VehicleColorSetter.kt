/*
 * Copies a button's value into the color field of mutable vehicle details.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object VehicleColorSetter : (VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit {
    override fun invoke(button: VehicleDetailsInput.Button, details: MutableVehicleDetails) {
        details.color = button.value
    }
}
