/*
 * Holds one vehicle's details, read from JSON by Gson using capitalised keys, and is Serializable
 * so it can be written with Java serialization.
 */
package au.com.pelladex.myraa.network.model.roadservice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only make has no default; year and model default to empty strings, while rego and the other
 * fields default to null.
 */
data class VehicleDetails(
    @SerializedName("Rego")
    val rego: String? = null,
    @SerializedName("Year")
    val year: String = "",
    @SerializedName("Make")
    val make: String,
    @SerializedName("Model")
    val model: String = "",
    @SerializedName("Color")
    val color: String? = null,
    @SerializedName("Body")
    val body: String? = null,
    @SerializedName("Fuel")
    val fuel: String? = null,
    @SerializedName("Weight")
    val weight: String? = null,
    @SerializedName("Transmission")
    val transmission: String? = null,
    @SerializedName("VIN")
    val vin: String? = null,
) : Serializable
