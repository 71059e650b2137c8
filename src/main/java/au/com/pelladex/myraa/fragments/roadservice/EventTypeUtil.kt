/*
 * Maps a model's icon name to a drawable id by looking up "icon_event_type_" followed by that
 * name, and falls back to the default icon.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.util.Log

import au.com.pelladex.myraa.R

private fun getDrawableIdFromNameWithFallback(context: Context, name: String?): Int {
    if (name != null) {
        val id = context.resources.getIdentifier("icon_event_type_" + name, "drawable", context.packageName)
        // getIdentifier returns 0 when nothing matches. In that case, as with a null name, the
        // lookup is logged and the default drawable is used.
        if (id != 0) {
            return id
        }
    }
    Log.d("getDrawableId", "drawable not found for name icon_event_type_" + name)
    return R.drawable.icon_event_type_default
}

fun VehicleType.getDrawableId(context: Context): Int = getDrawableIdFromNameWithFallback(context, this.icon)

fun EventType.getDrawableId(context: Context): Int = getDrawableIdFromNameWithFallback(context, this.icon)

fun EventSubType.getDrawableId(context: Context): Int = getDrawableIdFromNameWithFallback(context, this.icon)
