/*
 * Renders one label and value row. The layout is inflated into this LinearLayout when it is
 * constructed. Each showValue call then fills in the key text, an optional colour swatch, the
 * value text and the edit button. The row's own visibility is set from the value text.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.getColorCompat
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class DetailRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_detail_row, this)
        hide()
    }

    /**
     * The swatch appears only when the value has a colour. The row becomes GONE when the value is
     * null or its text is null or empty, even if a colour is set.
     */
    fun showValue(label: String, value: VehicleDetailsInput.Value?, editable: Boolean) {
        findViewById<AppCompatTextView>(R.id.keyTextView).text = label
        val color = value?.color
        if (null != color) {
            findViewById<MaterialCardView>(R.id.valueColorView).setCardBackgroundColor(color)
            // White swatches get a border so they stay visible against the background
            if (color == resources.getColorCompat(R.color.white)) {
                // This compares exact colour ints, so a colour that is only close to white gets no
                // border.
                findViewById<MaterialCardView>(R.id.valueColorView).strokeWidth = resources.getDimensionPixelSize(R.dimen.color_view_border)
            } else {
                findViewById<MaterialCardView>(R.id.valueColorView).strokeWidth = 0
            }
            findViewById<MaterialCardView>(R.id.valueColorView).show()
        } else {
            findViewById<MaterialCardView>(R.id.valueColorView).hide()
        }
        findViewById<AppCompatTextView>(R.id.valueTextView).text = value?.text
        // INVISIBLE still reserves the button's space in the layout, whereas GONE would not.
        findViewById<MaterialButton>(R.id.editButton).visibility = if (editable) View.VISIBLE else View.INVISIBLE
        this.visibility = if (value?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

}
