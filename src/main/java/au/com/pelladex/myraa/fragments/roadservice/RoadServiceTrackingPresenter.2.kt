package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.EventStatus
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJobDetails

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

fun latLngFromStrings(lat: String?, lon: String?): LatLng? {
    val latFloat = lat?.toDoubleOrNull()
    val lonFloat = lon?.toDoubleOrNull()
    // A zero on either axis counts as no position, like null or unparseable text, so ("0",
    // "138.6") gives null.
    return if (latFloat == null || lonFloat == null || latFloat == 0.0 || lonFloat == 0.0)
        null
    else
        LatLng(latFloat, lonFloat)
}

// Copies each emitted job with its status replaced by the given one.
fun Single<RoadsideJobDetails>.overrideStatus(status: EventStatus) =
    this.map {
        RoadsideJobDetails(
            appJobId = it.appJobId,
            iCADEventId = it.iCADEventId,
            revisedETA = it.revisedETA,
            patrolLatitude = it.patrolLatitude,
            patrolLongitude = it.patrolLongitude,
            jobLatitude = it.jobLatitude,
            jobLongitude = it.jobLongitude,
            status = status,
            rego = it.rego)
    }

/**
 * Only the chosen lambda runs, so the other branch's side effects never happen.
 */
fun <T> Boolean.tern(ifTrue: () -> T, ifFalse: () -> T): T {
    return if (this) ifTrue() else ifFalse()
}

/**
 * Both values are evaluated before the call, whichever is returned.
 */
fun <T> Boolean.tern(ifTrue: T, ifFalse: T): T {
    return if (this) ifTrue else ifFalse
}
