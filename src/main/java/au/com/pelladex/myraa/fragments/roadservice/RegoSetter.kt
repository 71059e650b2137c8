/*
 * Copies text entry into the rego field of mutable vehicle details.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object RegoSetter : (VehicleDetailsInput.Text, MutableVehicleDetails) -> Unit {
    override fun invoke(text: VehicleDetailsInput.Text, details: MutableVehicleDetails) {
        details.rego = text.value
    }
}
