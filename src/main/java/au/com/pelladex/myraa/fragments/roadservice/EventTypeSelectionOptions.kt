/*
 * Serializable holder for the vehicle type, the chosen event type and sub-type, and the required
 * views.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class EventTypeSelectionOptions (
    val vehicleType: String,
    val eventType: LabeledEventType,
    val eventSubType: LabeledEventType,
    val eventTypeRequiredView: EventTypeRequiredView
) : Serializable
