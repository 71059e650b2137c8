/*
 * Rasterises a drawable at its intrinsic size into a bitmap so it can serve as a map marker icon.
 */
package au.com.pelladex.myraa.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Create a BitmapDescriptor from a drawable
 */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
    // Bounds must be set before drawing, and the drawable needs a positive intrinsic width and
    // height for the bitmap to be created.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    return BitmapDescriptorFactory.fromBitmap(
        Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).also {
            // Paints the drawable onto the new bitmap before the factory wraps it.
            draw(Canvas(it))
        }
    )
}
