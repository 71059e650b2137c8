/*
 * Overwrites the make of the given mutable vehicle details with the fixed text Bicycle.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object SetBicycleMake : (MutableVehicleDetails) -> Unit {
    override fun invoke(mvd: MutableVehicleDetails) {
        mvd.make = "Bicycle"
    }
}
