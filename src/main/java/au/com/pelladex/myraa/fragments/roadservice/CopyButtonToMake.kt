/*
 * Copies a button input's value into the make of the given mutable vehicle details.
 */
package au.com.pelladex.myraa.fragments.roadservice

private object CopyButtonToMake : (VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit {
    override fun invoke(input: VehicleDetailsInput.Button, mvd: MutableVehicleDetails) {
        mvd.make = input.value
    }
}
