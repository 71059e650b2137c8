/*
 * Typed lookups of the road service completion layout, in Activity and Fragment forms, each
 * searching again on every access.
 */
package kotlinx.android.synthetic.main.fragment_road_service_complete

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

/**
 * The tracking package defines a property of the same name for the same id. Which one a caller
 * gets depends only on its import, and both return the first view with that id in the searched
 * tree.
 */
val Activity.videoView: VideoView
    get() = findViewById(R.id.videoView)

val Fragment.videoView: VideoView
    get() = requireView().findViewById(R.id.videoView)

val Activity.completeTitle: TextView
    get() = findViewById(R.id.completeTitle)

val Fragment.completeTitle: TextView
    get() = requireView().findViewById(R.id.completeTitle)

val Activity.completeMessage: TextView
    get() = findViewById(R.id.completeMessage)

val Fragment.completeMessage: TextView
    get() = requireView().findViewById(R.id.completeMessage)

val Activity.callButton: Button
    get() = findViewById(R.id.callButton)

val Fragment.callButton: Button
    get() = requireView().findViewById(R.id.callButton)

val Activity.closeButton: Button
    get() = findViewById(R.id.closeButton)

val Fragment.closeButton: Button
    get() = requireView().findViewById(R.id.closeButton)
