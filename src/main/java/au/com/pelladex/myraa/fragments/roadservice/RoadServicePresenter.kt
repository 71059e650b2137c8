package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.LocationInfo
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

/**
 * Type or subtype code for "unsure". Entries with this code show a call alert.
 */
const val UNSURE_ISSUE_TYPE = "ANY"

/**
 * Missing parts become empty, so only firstName "Jo" gives "Jo ".
 */
val MemberDetailsViewModel.fullName: String
		get() = "${firstName ?: ""} ${lastName ?: ""}"

/**
 * The postal city and postcode are preferred over the home ones. With every field null the result
 * is " , , ".
 */
val MemberDetailsViewModel.address: String
		get() = "${postalStreet ?: ""} " +
		"${homeStreet ?: ""}, " +
		"${postalCity ?: homeCity ?: ""}, " +
		"${postalPostcode ?: homePostcode ?: ""}"

fun LabeledAddress.toLocationInfo(): LocationInfo {
	return LocationInfo(lat = lat.toString(), lng = lon.toString(), desc = submissionLabel)
}

/**
 * Throws IllegalStateException instead of returning null when there is no match.
 */
fun List<VehicleType>.requireVehicleType(vehicleType: String): VehicleType =
		this.firstOrNull { it.vehicleType == vehicleType } ?:
		throw IllegalStateException("selected vehicle type \"${vehicleType}\" not found")

fun VehicleType.requireEventType(eventType: LabeledEventType): EventType =
		requireEventType(eventType.type, eventType.name)

fun VehicleType.requireEventType(eventType: String, label: String?): EventType =
		eventTypes.firstOrNull { it.eventType == eventType && (it.label ?: "" == label ?: "") } ?:
		throw IllegalStateException("selected event type \"${eventType}\" not found")

fun EventType.requireEventSubType(eventType: String): EventSubType =
		eventSubTypes.firstOrNull { it.eventSubType == eventType } ?:
		throw IllegalStateException("selected event subtype \"${eventType}\" not found")

fun EventType.showCallAlert(): Boolean = this.eventType == UNSURE_ISSUE_TYPE
fun EventSubType.showCallAlert(): Boolean = this.eventSubType == UNSURE_ISSUE_TYPE
fun LabeledEventType.showCallAlert(): Boolean = this.type == UNSURE_ISSUE_TYPE

fun EventType.preselectedEventSubType(): EventSubType? = eventSubTypes.preselectedEventSubType()

fun List<EventSubType>.preselectedEventSubType() : EventSubType? =
		firstOrNull { it.label == null && it.eventSubType != "NULL" }

fun VehicleType.preselectedEventType(): EventType? =
		eventTypes.preselectedEventType(vehicleType)

fun List<EventType>.preselectedEventType(vehicleType: String): EventType? =
		firstOrNull { it.eventType == vehicleType || it.label.isNullOrBlank() }
