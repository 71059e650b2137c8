/*
 * Fragment helpers that open the phone dialer with a road service number, tied to one options-menu
 * item id.
 */
package au.com.pelladex.myraa.utils

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import au.com.pelladex.myraa.R

fun Fragment.callRoadService(number: String) {
    val callIntent = Intent(Intent.ACTION_DIAL)
    // ACTION_DIAL only pre-fills the dialer, so the user still places the call; the number travels
    // as a tel: URI.
    callIntent.data = Uri.parse("tel:$number")
    (activity as AppCompatActivity).startActivity(callIntent)
}

/**
 * Gives null when the id is not the call item and true once the dialer has been opened.
 */
fun Fragment.onRoadServiceOptionsItemSelected(id: Int): Boolean? {
    return when {
        id != R.id.call_road_service -> null
        else -> {
            callRoadService("13 11 11")
            true
        }
    }
}
