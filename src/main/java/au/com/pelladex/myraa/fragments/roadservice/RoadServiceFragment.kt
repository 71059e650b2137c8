/*
 * The base class for road-service pages. It injects the analytics tracker during onCreate and
 * sends back presses to the road service view model. It computes progress from the subclass's
 * currentPage against a final page of 6. The progress values are recomputed on each read, so they
 * need resources and a subclass page number.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.activityExt.handleOnCreateAnimationDepth
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.roundToInt

abstract class RoadServiceFragment : Fragment() {
    @Inject
    lateinit var analyticsTracker: FirebaseAnalytics

    private val finalPage = 6 // used to calculate the progress

    abstract val currentPage: Int

    private val backPressedHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getRoadServiceActionViewModel().onBackPressed()
        }
    }

    val showProgress: Boolean
        get() = finalPage != currentPage

    val progressIntValue: Int
        get() = floor((currentPage.toDouble() / finalPage) * 100).toInt()

    val progressBarWidth: Int
        get() = (resources.displayMetrics.widthPixels.toDouble() * progressIntValue / 100).roundToInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analyticsTracker field is lateinit, so it must be injected here before any logging.
        Injector.get().inject(this)

        view?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = 0
            it.layoutParams = layoutParams
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started. The callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedHandler)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        handleOnCreateAnimationDepth(transit, enter, nextAnim)
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    fun logAnalyticsEvent(eventName: String, data: Map<String, String>?) {
        val bundle = Bundle()
        // A null map logs the event with an empty bundle. Each entry becomes a string extra.
        data?.forEach {
            bundle.putString(it.key, it.value)
        }

        analyticsTracker.logEvent(eventName, bundle)
    }
}
