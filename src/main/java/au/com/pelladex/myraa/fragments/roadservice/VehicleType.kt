/*
 * Describes a vehicle type with its icon and event types, and converts single values or lists to
 * and from JSON with Gson.
 */
package au.com.pelladex.myraa.fragments.roadservice

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class VehicleType(
    val vehicleType: String,
    val icon: String,
    val eventTypes: List<EventType>
) : Serializable {
    fun toJson() = Gson().toJson(this)

    companion object {
        fun fromJson(source: String) = Gson().fromJson(source, VehicleType::class.java)

        // The TypeToken keeps the List element type at runtime, so Gson builds VehicleType items.
        fun listFromJson(source: String): List<VehicleType> =
            Gson().fromJson<List<VehicleType>>(
                source,
                object : TypeToken<List<VehicleType>>() {}.type
            )

        fun listToJson(source: List<VehicleType>) = Gson().toJson(source)
    }
}
