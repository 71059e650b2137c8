/*
 * Shows the final road service screen in one of two forms, cancelled or complete, picked by a
 * boolean fragment argument. That flag sets the title, the message, both button labels, the
 * analytics action and label, and which bundled video plays. The video's position lives in two
 * fields shared by the lifecycle callbacks: onPause saves it unless the video has finished, and
 * onResume seeks to it and plays again. Both buttons log the same action with a different label,
 * then either call or go back.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.callRoadService
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.activityExt.handleOnCreateAnimationDepth
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

import kotlinx.android.synthetic.main.fragment_road_service_complete.*

class RoadServiceCompleteFragment : RoadServiceFragment() {

    // Read lazily on first use; if the arguments or the key are missing this is false, so the
    // screen shows the complete form.
    private val isCancelled: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_CANCELLED) ?: false }
    // Set only by the completion listener. Once it is true, onPause stops overwriting
    // videoPosition, so resuming seeks to the end and does not replay.
    private var isComplete: Boolean = false
    // Playback position in milliseconds, restored by seekTo in onResume; it starts at 0, so the
    // first resume plays from the beginning.
    private var videoPosition: Int = 0

    companion object {
        private const val EXTRA_IS_CANCELLED = "EXTRA_IS_CANCELLED"
    }

    override val currentPage = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_road_service_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        completeTitle.setText(
                if (isCancelled) R.string.job_cancelled_title
                else R.string.job_complete_title)

        completeMessage.setText(
                if (isCancelled) R.string.job_cancelled_message
                else R.string.job_complete_message)

        // analytics action logged for both buttons
        val action =
            if (isCancelled) "Roadside_Job_Cancelled_Button_Pressed"
            else "Roadside_Job_Complete_Button_Pressed"

        callButton.let { primaryButton ->
            primaryButton.setText(
                    if (isCancelled) R.string.job_cancelled_call_button
                    else R.string.job_complete_call_button)

            primaryButton.setOnClickListener {
                // The label sent with the action is "call" in the cancelled form and "no" in the
                // complete form.
                Tracking.logEvent(analyticsTracker, action, if (isCancelled) "call" else "no")
                callRoadService("13 11 11")
            }
        }

        // secondary button CTA
        closeButton.let {button ->
            button.setText(
                    if (isCancelled) R.string.job_cancelled_done_button
                    else R.string.job_complete_done_button)

            button.setOnClickListener {
                // The label is "close" in the cancelled form and "yes" in the complete form.
                Tracking.logEvent(analyticsTracker, action, if (isCancelled) "close" else "yes")
                roadServiceActionViewModel.onBackPressed()
            }
        }

        // Populate behaviour for the media player
        val uri = Uri.parse("android.resource://${requireContext().packageName}/${
            if (isCancelled) R.raw.video_road_service_cancelled
            else R.raw.video_road_service_complete}")
        videoView.setVideoURI(uri)
        videoView.start()
        videoView.setOnCompletionListener {
            isComplete = true
            // Storing the full duration means a later resume seeks to the end; for an 8000 ms
            // video, onResume calls seekTo(8000).
            videoPosition = it.duration
        }

        videoView.setZOrderOnTop(true)

    }

    override fun onResume() {
        super.onResume()
        Tracking.logScreenView(analyticsTracker, if (isCancelled) "roadsideJobCancelled" else "roadsideJobComplete")
        // The surface z-order is set here as well as in onViewCreated, so it is set again on every
        // resume.
        videoView.setZOrderOnTop(true)
        videoView.seekTo(videoPosition)
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        if (!isComplete) { videoPosition = videoView.currentPosition }
        videoView.pause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity.setAppBarTitle("Road Service")
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        handleOnCreateAnimationDepth(transit, enter, nextAnim)
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    // A null result from the road service handler means it did not handle the item, so the
    // superclass gets it.
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            onRoadServiceOptionsItemSelected(item.itemId) ?:
                    super.onOptionsItemSelected(item)
}
