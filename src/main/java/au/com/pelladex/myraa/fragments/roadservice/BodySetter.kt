/*
 * Copies a button's value into the body field of mutable vehicle details, overwriting it.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object BodySetter : (VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit {
    override fun invoke(button: VehicleDetailsInput.Button, details: MutableVehicleDetails) {
        details.body = button.value
    }
}
