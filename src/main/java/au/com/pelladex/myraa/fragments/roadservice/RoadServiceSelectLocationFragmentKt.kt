/*
 * Converts android Address values to strings and chooses between a previous and a current labeled
 * location.
 */
@file:JvmName("RoadServiceSelectLocationFragmentKt")

package au.com.pelladex.myraa.fragments.roadservice

import android.location.Address

import arrow.core.Option

fun Address.toDisplayString(): String {
    var s = ""
    // When maxAddressLineIndex is -1 the range is empty and the result is "".
    for (lineNumber in 0..maxAddressLineIndex) {
        val addressLine = getAddressLine(lineNumber)
        if (s.isNotEmpty()) {
            s += ", "
        }
        s += "$addressLine"
    }
    return s
}

fun Address.toSubmissionString(): String {
    // A missing part becomes empty, so a null number gives " Smith St".
    val buildingNumberAndStreet = "${this.subThoroughfare ?: ""} ${this.thoroughfare ?: ""}"
    var address = maxAddressLineIndex.takeIf { it >= 0 }?.let { getAddressLine(0) }
    // Cut the first address line off right after the number and street, if they appear in it
    address = address?.indexOf(buildingNumberAndStreet)?.takeIf { it > -1 }?.let {
        address?.slice(0 until it + buildingNumberAndStreet.length)
    }
    return address ?: buildingNumberAndStreet
}

fun getUpdatedLocation(prev: Option<LabeledAddress>, curr: Option<LabeledAddress>): Option<LabeledAddress> {
    val prevItem = prev.orNull()
    val currItem = curr.orNull()

    // The previous value is kept only when both are present and close enough; otherwise curr is
    // returned, even when it is None.
    return if (prevItem != null && currItem != null && prevItem.isCloseEnoughTo(currItem)) {
        prev
    } else {
        curr
    }
}
