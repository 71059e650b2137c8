/*
 * Gives an editable counterpart of VehicleDetails. It either starts blank or is copied from an
 * existing VehicleDetails, its vars are changed in place, and finish() turns the current values
 * back into a new VehicleDetails.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails

class MutableVehicleDetails(
    var rego: String? = null,
    var year: String = "",
    var make: String,
    var model: String = "",
    var color: String? = null,
    var body: String? = null,
    var fuel: String? = null,
    var weight: String? = null,
    var transmission: String? = null,
    var vin: String? = null
) {
    /**
     * Starts from the blank constructor, then overwrites all ten fields from vehicleDetails.
     */
    constructor(vehicleDetails: VehicleDetails) : this() {
        fillFrom(vehicleDetails)
    }

    /**
     * Blank start: year, make and model are empty strings, and the other fields are null.
     */
    constructor() : this(null, "", "", "", null, null, null, null, null, null)

    fun fillFrom(vehicleDetails: VehicleDetails) {
        this.rego = vehicleDetails.rego
        this.year = vehicleDetails.year
        this.make = vehicleDetails.make
        this.model = vehicleDetails.model
        this.color = vehicleDetails.color
        this.body = vehicleDetails.body
        this.fuel = vehicleDetails.fuel
        this.weight = vehicleDetails.weight
        this.transmission = vehicleDetails.transmission
        this.vin = vehicleDetails.vin
    }

    /**
     * Builds a fresh VehicleDetails from the current values, so later edits don't reach it.
     */
    fun finish(): VehicleDetails =
        VehicleDetails(rego, year, make, model, color, body, fuel, weight, transmission, vin)
}
