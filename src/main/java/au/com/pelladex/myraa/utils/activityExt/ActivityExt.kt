/*
 * App bar, status bar, fragment depth and argument helpers, plus a one-shot layout callback. The
 * app bar functions take a nullable Activity and do nothing unless it is an AppCompatActivity with
 * a support action bar. showTitle and showIcon are the two display modes those functions switch
 * between.
 */
package au.com.pelladex.myraa.utils.activityExt

import android.app.Activity
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.util.TypedValue
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

fun Activity?.setAppBarTitle(title: String) {
    (this as? AppCompatActivity)?.supportActionBar?.showTitle(title)
}

@JvmName("setAppBarTitleOf")
fun setAppBarTitle(activity: Activity?, title: String) = activity.setAppBarTitle(title)

internal fun Activity?.setAppBarTitle(@StringRes titleRes: Int) {
    (this as? AppCompatActivity)?.supportActionBar?.showTitle((this as AppCompatActivity).getString(titleRes))
}

internal fun Activity?.setAppBarIcon(@DrawableRes iconDrawableRes: Int) {
    (this as? AppCompatActivity)?.let { it.supportActionBar?.showIcon(it, iconDrawableRes) }
}

/**
 * Icon mode clears the title and turns the default home-as-up display on, the reverse of
 * showTitle.
 */
internal fun ActionBar.showIcon(context: AppCompatActivity, @DrawableRes iconDrawableRes: Int) {
    title = ""
    setDefaultDisplayHomeAsUpEnabled(true)
    setIcon(AppCompatResources.getDrawable(context, iconDrawableRes))
}

internal fun ActionBar.showTitle(title: String) {
    this.title = title
    setDefaultDisplayHomeAsUpEnabled(false)
    setIcon(null)
}

internal fun Activity?.setAppBarElevated(updatedState: Boolean) {
    (this as? AppCompatActivity)?.let {
        // Converts 8 dp, or 0 when updatedState is false, to pixels for the display density; for
        // example, 8 dp becomes 16 px at density 2.
        val elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (updatedState) 8f else 0f,
            it.resources.displayMetrics
        )
        it.supportActionBar?.elevation = elevation
    }
}

internal fun View.doOnNextLayout(handler: (View) -> Unit) {
    // Removing the listener and calling the handler are both posted to the view's message queue,
    // so the handler runs after the current layout callback returns rather than inside it.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            post {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                handler(this@doOnNextLayout)
            }
        }
    })
}

internal fun AppCompatActivity.setStatusBarTint(@ColorInt color: Int, isLight: Boolean) {
    if (SDK_INT >= LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (SDK_INT >= Build.VERSION_CODES.M) {
            // Only the light status bar bit is set or cleared, and all other system UI flags are
            // kept. The colour is applied only on API 23 and up.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.let {
                if (!isLight) it or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else it and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.statusBarColor = color
        }
    }
}

internal fun AppCompatImageView.setOptionalDrawableRes(@DrawableRes drawableRes: Int?){
    if(drawableRes == null) setImageDrawable(null)
    else setImageResource(drawableRes)
}

private val frontAnimations = setOf(
    R.anim.slide_in_from_bottom,
    R.anim.slide_out_to_bottom,
    R.anim.slide_in_from_bottom_fast,
    R.anim.slide_out_to_bottom_fast,
    R.anim.slide_in_from_right,
    R.anim.slide_out_to_right
)

fun Fragment.handleOnCreateAnimationDepth(transit: Int, enter: Boolean, nextAnim: Int) {
    // Nothing happens when the fragment has no view yet.
    view?.let {
        // Views animating with one of the front animations keep their depth;
        // all others are pushed behind by lowering their translationZ.
        if (frontAnimations.contains(nextAnim)) {
            ViewCompat.setTranslationZ(it, 0f)
        } else {
            ViewCompat.setTranslationZ(it, -1f)
        }
    }
}

/**
 * requireArguments throws when there is no arguments bundle. A missing key or a null value gives
 * IllegalArgumentException.
 */
fun Fragment.requireStringArgument(key: String): String {
    return requireArguments().getString(key)
        ?: throw IllegalArgumentException("missing required argument $key")
}
