/*
 * Shows the road-service call screen: a title and an HTML message with tappable links, plus call
 * and cancel buttons. createArgs builds the fragment arguments; each view element reads its
 * argument and falls back to a string resource when that argument is absent. The optional
 * analytics screen name is read again on every use. It is logged as a screen view on each resume
 * and decides whether the button taps are also tracked.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.callRoadService
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.activityExt.handleOnCreateAnimationDepth
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle
import kotlinx.android.synthetic.main.fragment_road_service_call.*

class RoadServiceCallFragment : RoadServiceFragment() {

    companion object {
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_ANALYTICS_SCREEN_NAME = "EXTRA_ANALYTICS_SCREEN_NAME"

        /**
         * Null parameters are left out of the Bundle rather than stored as nulls, so the later
         * getString calls return null and the defaults apply. For example, createArgs("Hi") holds
         * only EXTRA_MESSAGE, so the title falls back to default_road_service_call_title.
         */
        fun createArgs(
            message: String?,
            title: String? = null,
            analyticsScreenName: String? = null
        ): Bundle {
            return Bundle().apply {
                message?.let { putString(EXTRA_MESSAGE, it) }
                title?.let { putString(EXTRA_TITLE, it) }
                analyticsScreenName?.let { putString(EXTRA_ANALYTICS_SCREEN_NAME, it) }
            }
        }
    }

    override val currentPage = 0
    // Computed on each access, so it follows the current arguments; null when there are no
    // arguments or the key was never set.
    private val analyticsScreenName: String?
        get() = arguments?.getString(EXTRA_ANALYTICS_SCREEN_NAME)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_road_service_call,
        container,
        false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setAccessibilityHeading(callTitle, true)

        val message = arguments?.getString(EXTRA_MESSAGE)
            ?: getString(R.string.default_road_service_call_message)
        // API 24 and later use the overload that takes a mode flag, and older versions use the
        // deprecated one. Both first turn raw newlines into <br>, because HTML collapses newlines:
        // "Line1\nLine2" becomes "Line1<br>Line2" and shows on two lines.
        if (Build.VERSION.SDK_INT >= 24) {
            callMessage.text =
                Html.fromHtml(
                    message.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            @Suppress("DEPRECATION")
            callMessage.text = Html.fromHtml(message.replace("\n", "<br>"))
        }
        // Without this movement method, anchors in the HTML render but do not respond to taps.
        callMessage.movementMethod = LinkMovementMethod.getInstance()

        callTitle.text = arguments?.getString(EXTRA_TITLE)
            ?: getString(R.string.default_road_service_call_title)

        emergencyCallButton.setOnClickListener {
            // Only the exact screen name "roadsideOutsideMetro" logs the event; any other name, or
            // null, skips tracking but still places the call.
            if (analyticsScreenName == "roadsideOutsideMetro") {
                Tracking.logEvent(analyticsTracker, "Outside_Metro_Button_Pressed", "call")
            }
            callRoadService("55 50 00")
        }

        emergencyCancelButton.setOnClickListener {
            if (analyticsScreenName == "roadsideOutsideMetro") {
                Tracking.logEvent(analyticsTracker, "Outside_Metro_Button_Pressed", "cancel")
            }

            // Cancel hands back navigation to the shared road-service action view model instead of
            // popping the fragment directly.
            getRoadServiceActionViewModel().onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity.setAppBarTitle("Road Service")
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen logs another view; a null screen name
        // is passed through unchanged.
        Tracking.logScreenView(analyticsTracker, analyticsScreenName)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        handleOnCreateAnimationDepth(transit, enter, nextAnim)
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The helper returns null for items it does not handle, and the elvis operator then defers
        // to the default handling.
        return onRoadServiceOptionsItemSelected(item.itemId) ?: super.onOptionsItemSelected(item)
    }
}
