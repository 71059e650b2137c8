/*
 * Wraps an Address so that its string form is address.toDisplayString().
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.location.Address

data class WrappedAddress(
    val address: Address
) {
    override fun toString() = address.toDisplayString()
}
