/*
 * A ViewPager that ignores swipes until isPagingEnabled is set to true.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class DeactivatedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * Off by default. While it is false, both touch overrides return false without calling
     * ViewPager.
     */
    var isPagingEnabled = false

    override fun onTouchEvent(ev: MotionEvent) = isPagingEnabled && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent) =
        isPagingEnabled && super.onInterceptTouchEvent(ev)
}
