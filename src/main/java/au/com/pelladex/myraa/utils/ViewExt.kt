/*
 * Helpers for showing and hiding views, closing the soft keyboard, walking a group's children,
 * validating a field with background feedback, reading trimmed text and finding an item's position
 * in an adapter.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Adapter
import android.widget.EditText
import au.com.pelladex.myraa.R

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    visibility = View.GONE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * True maps to VISIBLE and false to GONE, so a hidden view also gives up its layout space rather
 * than staying INVISIBLE.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        show()
    } else {
        hide()
    }
}

internal fun showViews(vararg views: View) {
    views.forEach {
        it.show()
    }
}

internal fun hideViews(vararg views: View) {
    views.forEach {
        it.hide()
    }
}

internal fun View.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

internal fun ViewGroup.forEachChildIndexed(func: (child: View, index: Int) -> Unit) {
    for (index in 0 until childCount) {
        func(getChildAt(index), index)
    }
}

internal fun ViewGroup.forEachChild(func: (child: View) -> Unit) {
    for (index in 0 until childCount) {
        func(getChildAt(index))
    }
}

/**
 * The validator's result is returned unchanged; as a side effect, the field gets the normal
 * background when it passes and the error background when it fails.
 */
internal fun EditText.validate(validator: (EditText) -> Boolean): Boolean {
    return validator(this).also { isValid ->
        if (isValid) {
            this.setBackgroundResource(R.drawable.edit_text_background)
        } else {
            this.setBackgroundResource(R.drawable.edit_text_background_error)
        }
    }
}

internal val EditText.trimmedText: String get() = this.text.toString().trim()

@JvmName("trimmedTextOf")
internal fun EditText.getTrimmedText() = trimmedText

/**
 * Compares items with equals and returns the first matching position, or null when nothing matches
 * or the adapter is empty.
 */
internal fun Adapter.findIndexOf(item: Any?): Int? {
    for (index in 0 until count) {
        if (getItem(index) == item) return index
    }
    return null
}
