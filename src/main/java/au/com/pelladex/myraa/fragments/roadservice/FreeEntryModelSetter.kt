/*
 * Copies free-text entry into the model field of mutable vehicle details, replacing any previous
 * model.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object FreeEntryModelSetter : (VehicleDetailsInput.Text, MutableVehicleDetails) -> Unit {
    override fun invoke(text: VehicleDetailsInput.Text, details: MutableVehicleDetails) {
        details.model = text.value
    }
}
