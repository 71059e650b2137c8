/*
 * Pairs an event type string with an optional name, as Serializable.
 */
package au.com.pelladex.myraa.fragments.roadservice

import java.io.Serializable

data class LabeledEventType(val type: String, val name: String?) : Serializable
