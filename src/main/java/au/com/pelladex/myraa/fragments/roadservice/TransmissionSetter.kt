/*
 * Copies an option box's value into the transmission field of mutable vehicle details.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object TransmissionSetter : (VehicleDetailsInput.OptionBox, MutableVehicleDetails) -> Unit {
    override fun invoke(optionBox: VehicleDetailsInput.OptionBox, details: MutableVehicleDetails) {
        details.transmission = optionBox.value
    }
}
