/*
 * Looks up views of the Christmas Cheer day layout inside a given View, such as an inflated
 * fragment root. The search covers that view and its descendants only, and it runs again on each
 * access.
 */
package kotlinx.android.synthetic.main.fragment_christmas_cheer_day.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import au.com.pelladex.myraa.R
import com.google.android.material.button.MaterialButton

val View.day_title: TextView
    get() = findViewById(R.id.day_title)

val View.day_subtitle: TextView
    get() = findViewById(R.id.day_subtitle)

val View.day_imageview: AppCompatImageView
    get() = findViewById(R.id.day_imageview)

val View.view_offer_button: MaterialButton
    get() = findViewById(R.id.view_offer_button)

val View.enter_competition_button: MaterialButton
    get() = findViewById(R.id.enter_competition_button)
