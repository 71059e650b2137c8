/*
 * Moves a view along an android.graphics.Path by translating its transformation matrix to the
 * point at the matching fraction of the path's length.
 */
package au.com.pelladex.myraa.utils

import android.graphics.Path
import android.graphics.PathMeasure
import android.view.animation.Animation
import android.view.animation.Transformation

class PathAnimation(val path: Path) : Animation() {
	private val pathMeasure = PathMeasure(path, false)
	private val pos = FloatArray(2)

	override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
		// For example, at interpolatedTime 0.5 on a path 200 long, the view sits at the point 100
		// along the path.
		pathMeasure.getPosTan(interpolatedTime * pathMeasure.length, pos, null)
		t?.matrix?.setTranslate(pos[0], pos[1])
	}

	/**
	 * Maps time onto a there-and-back trip: on length 200, time 0.25 gives 100, time 0.5 gives 200
	 * and time 0.75 gives 100 again.
	 */
	private fun transformReturningTraversal(interpolatedTime: Float): Float = if (interpolatedTime > 0.5f) {
		(2 * pathMeasure.length) - (2 * interpolatedTime * pathMeasure.length)
	} else {
		2 * interpolatedTime * pathMeasure.length
	}
}
