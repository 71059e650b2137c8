/*
 * Flattens a VehicleDetails into a read-only map with lower-case keys, for analytics, keeping only
 * fields that are neither null nor blank. The JvmName sets the class name Java callers see.
 */
@file:JvmName("VehicleDetailsKt")

package au.com.pelladex.myraa.network.model.roadservice

/**
 * Builds a new map on each access, in field order. For example, rego "ABC123", year "" and make
 * "Ford" give {rego=ABC123, make=Ford}.
 */
val VehicleDetails.analyticsData get() = mutableMapOf<String, String>().also { map ->
    if (rego.isNullOrBlank().not()) {
        // The blank check above has already ruled out null, so this !! cannot throw.
        map["rego"] = rego!!
    }
    if (year.isNullOrBlank().not()) {
        map["year"] = year
    }
    if (make.isNullOrBlank().not()) {
        map["make"] = make
    }
    if (model.isNullOrBlank().not()) {
        map["model"] = model
    }
    if (color.isNullOrBlank().not()) {
        map["color"] = color!!
    }
    if (body.isNullOrBlank().not()) {
        map["body"] = body!!
    }
    if (fuel.isNullOrBlank().not()) {
        map["fuel"] = fuel!!
    }
    if (weight.isNullOrBlank().not()) {
        map["weight"] = weight!!
    }
    if (transmission.isNullOrBlank().not()) {
        map["transmission"] = transmission!!
    }
    if (vin.isNullOrBlank().not()) {
        map["vin"] = vin!!
    }
}.toMap()
