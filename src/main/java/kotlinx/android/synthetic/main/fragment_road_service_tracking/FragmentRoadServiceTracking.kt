/*
 * Typed lookups of the road service tracking layout's progress text, map container, arrival time
 * labels, pending content and video. Each comes in Activity and Fragment forms, with a fresh
 * search on each access.
 */
package kotlinx.android.synthetic.main.fragment_road_service_tracking

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.R

val Activity.progressText: TextView
    get() = findViewById(R.id.progressText)

val Fragment.progressText: TextView
    get() = requireView().findViewById(R.id.progressText)

val Activity.mapContainer: LinearLayout
    get() = findViewById(R.id.mapContainer)

val Fragment.mapContainer: LinearLayout
    get() = requireView().findViewById(R.id.mapContainer)

val Activity.etaDurationLabel: TextView
    get() = findViewById(R.id.etaDurationLabel)

val Fragment.etaDurationLabel: TextView
    get() = requireView().findViewById(R.id.etaDurationLabel)

val Activity.etaEndTime: TextView
    get() = findViewById(R.id.etaEndTime)

val Fragment.etaEndTime: TextView
    get() = requireView().findViewById(R.id.etaEndTime)

/**
 * A FrameLayout, unlike the LinearLayout map container, so a view of another class under this id
 * makes the access throw ClassCastException.
 */
val Activity.pendingContent: FrameLayout
    get() = findViewById(R.id.pendingContent)

val Fragment.pendingContent: FrameLayout
    get() = requireView().findViewById(R.id.pendingContent)

/**
 * Same id as the completion package's videoView; only the import decides which property a caller
 * uses.
 */
val Activity.videoView: VideoView
    get() = findViewById(R.id.videoView)

val Fragment.videoView: VideoView
    get() = requireView().findViewById(R.id.videoView)
