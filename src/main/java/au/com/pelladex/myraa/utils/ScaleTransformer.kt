/*
 * A ViewPager2 page transformer that shrinks pages as they move away from the centre. Pages one
 * page or more away stay at scaleFactor.
 */
package au.com.pelladex.myraa.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleTransformer(val scaleFactor: Float) : ViewPager2.PageTransformer {
	override fun transformPage(page: View, position: Float) {
		when {
			// For example, with a scaleFactor of 0.8 and a position of 0.5, the scale is 0.8 + 0.5
			// × 0.2 = 0.9.
			abs(position) <= 1 -> {
				// scale between scaleFactor and 1
				page.scaleX = scaleFactor + (1 - abs(position)) * (1 - scaleFactor)
				page.scaleY = scaleFactor + (1 - abs(position)) * (1 - scaleFactor)
			}
			position == 0f -> {
				page.scaleX = 1f
				page.scaleY = 1f
			}
			else -> {
				// Pages beyond one page from the centre keep the minimum scale.
				page.scaleX = scaleFactor
				page.scaleY = scaleFactor
			}
		}
	}
}
