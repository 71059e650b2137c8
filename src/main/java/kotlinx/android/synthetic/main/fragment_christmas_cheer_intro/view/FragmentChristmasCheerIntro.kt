/*
 * Looks up the Christmas Cheer intro page's title, body and image within a given View, searching
 * its subtree again on every access.
 */
package kotlinx.android.synthetic.main.fragment_christmas_cheer_intro.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.pelladex.myraa.R

val View.intro_page_title: TextView
    get() = findViewById(R.id.intro_page_title)

val View.intro_page_body_text: TextView
    get() = findViewById(R.id.intro_page_body_text)

val View.intro_page_imageview: ImageView
    get() = findViewById(R.id.intro_page_imageview)
