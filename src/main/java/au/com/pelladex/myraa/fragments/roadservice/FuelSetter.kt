/*
 * Copies the chip view's value into the fuel field of mutable vehicle details.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object FuelSetter : (VehicleDetailsInput.ChipView, MutableVehicleDetails) -> Unit {
    override fun invoke(chipView: VehicleDetailsInput.ChipView, details: MutableVehicleDetails) {
        details.fuel = chipView.value
    }
}
