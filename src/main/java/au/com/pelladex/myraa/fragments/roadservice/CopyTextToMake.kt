/*
 * Copies a text input's value into the make of the given mutable details.
 */
package au.com.pelladex.myraa.fragments.roadservice

private object CopyTextToMake : (VehicleDetailsInput.Text, MutableVehicleDetails) -> Unit {
    override fun invoke(input: VehicleDetailsInput.Text, mvd: MutableVehicleDetails) {
        mvd.make = input.value
    }
}
