/*
 * Serializable event sub-type model with Gson round-trip helpers, and every call creates a new
 * Gson instance.
 */
package au.com.pelladex.myraa.fragments.roadservice

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class EventSubType(
    /**
     * The sub-type of the emergency
     */
    val eventSubType: String,

    /**
     * The user-friendly label to describe the event type sub-type.
     */
    val label: String?,

    val icon: String?
) : Serializable {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Gson does not enforce Kotlin non-null types, so a missing eventSubType field can come
         * back null.
         */
        fun fromJson(source: String): EventSubType {
            return Gson().fromJson<EventSubType>(source, EventSubType::class.java)
        }

        /**
         * The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
         * EventSubType objects rather than maps.
         */
        fun listFromJson(source: String): List<EventSubType> {
            return Gson().fromJson<List<EventSubType>>(source, object : TypeToken<List<EventSubType>>() {

            }.type)
        }

        fun listToJson(source: List<EventSubType>): String {
            return Gson().toJson(source)
        }
    }

}
