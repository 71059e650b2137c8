/*
 * Shows one roadside safety question with yes and no buttons, reading the question from an
 * activity-scoped view model and sending each answer to the analytics tracker and the action view
 * model. The question text is bound in onResume by a subscription that onPause clears, so the
 * screen only listens while it is resumed. The last title received is kept so it can be attached
 * to the analytics events.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

import com.google.android.material.button.MaterialButton

import io.reactivex.disposables.CompositeDisposable

class RoadServiceSafetyQuestionFragment : RoadServiceFragment() {

    override val currentPage = 0
    /**
     * Holds the question subscription. onPause calls clear rather than dispose, so the same
     * container can take a new subscription on the next onResume.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * This stays null until the first question arrives, and until then button events are logged
     * without a question parameter.
     */
    private var analyticsTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_road_service_safety_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.safetyQuestionTitle).apply {
            ViewCompat.setAccessibilityHeading(this, true)
        }
        // Both buttons log the same event name and differ only in the action value before the
        // answer is forwarded.
        requireView().findViewById<MaterialButton>(R.id.safetyYesButton).setOnClickListener {
            val params = Bundle().apply {
                putString("action", "yes")
                analyticsTitle?.let { putString("question", it) }
            }
            Tracking.logEvent(analyticsTracker, "Roadside_Safety_Questions_Button_Pressed", params)

            getRoadServiceActionViewModel(this).onAction(RoadServiceAction.SafetyQuestionYesPressed)
        }
        requireView().findViewById<MaterialButton>(R.id.safetyNoButton).setOnClickListener {
            val params = Bundle().apply {
                putString("action", "no")
                analyticsTitle?.let { putString("question", it) }
            }
            Tracking.logEvent(analyticsTracker, "Roadside_Safety_Questions_Button_Pressed", params)

            getRoadServiceActionViewModel(this).onAction(RoadServiceAction.SafetyQuestionNoPressed)
        }
    }

    override fun onResume() {
        super.onResume()

        // ViewModelProviders.of(requireActivity()) scopes the view model to the host activity, so
        // setQuestion calls on that shared instance drive this screen. Because it is backed by a
        // BehaviorSubject, each resubscribe immediately receives the latest question.
        subscriptions.add(ViewModelProviders.of(requireActivity()).get(RoadServiceSafetyQuestionViewModel::class.java)
                .questionObservable
                .subscribe({
                    requireView().findViewById<AppCompatTextView>(R.id.safetyQuestionTitle).text = it.title
                    requireView().findViewById<AppCompatTextView>(R.id.safetyQuestionBody).text = it.question
                    // The title is cached so later button presses report which question was
                    // answered.
                    analyticsTitle = it.title
                }, {
                    // Errors are ignored
                }))
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAppBarTitle(requireActivity(), "Road Service")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_road_service, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If the shared handler returns null, the elvis operator hands the item to the default
        // fragment handling.
        return onRoadServiceOptionsItemSelected(item.itemId) ?: super.onOptionsItemSelected(item)
    }
}
