package au.com.pelladex.myraa.fragments.roadservice

/**
 * Carries only the type and label of an event type, without icon or sub-types.
 */
data class EventTypeId(
    /**
     * The type of the emergency
     */
    val eventType: String,

    /**
     * The user-friendly label to describe the event type.
     */
    val label: String?
)
