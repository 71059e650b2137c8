/*
 * Event type model that nests its sub-types, so toJson and fromJson carry the whole eventSubTypes
 * list with it.
 */
package au.com.pelladex.myraa.fragments.roadservice

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class EventType(
    /**
     * The type of the emergency
     */
    val eventType: String,

    /**
     * The user-friendly label to describe the event type.
     */
    val label: String?,

    val icon: String?,

    val eventSubTypes: List<EventSubType>
) : Serializable {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Malformed input makes Gson throw JsonSyntaxException, which is not caught here.
         */
        fun fromJson(source: String): EventType {
            return Gson().fromJson<EventType>(source, EventType::class.java)
        }

        /**
         * The TypeToken captures List<EventType>, so the nested EventSubType entries also
         * deserialize as typed objects.
         */
        fun listFromJson(source: String): List<EventType> {
            return Gson().fromJson<List<EventType>>(source, object : TypeToken<List<EventType>>() {

            }.type)
        }

        fun listToJson(source: List<EventType>): String {
            return Gson().toJson(source)
        }
    }

}
