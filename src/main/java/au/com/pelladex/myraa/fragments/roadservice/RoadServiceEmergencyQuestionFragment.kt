/*
 * The road-service page that asks whether the user has an emergency. It marks its heading for
 * accessibility and inflates the shared road-service menu. It wires the yes and no buttons so that
 * each one logs an analytics event and then sends its matching action to the road service view
 * model. Back handling, injection and progress come from RoadServiceFragment.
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
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle
import com.google.android.material.button.MaterialButton

class RoadServiceEmergencyQuestionFragment : RoadServiceFragment() {
    /**
     * Page 0 of the base class's final page 6, so the progress value is 0 and the progress bar is
     * shown.
     */
    override val currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below is not called and the menu does not appear.
        setHasOptionsMenu(true)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_road_service_emergency_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen readers announce the heading view as a heading.
        ViewCompat.setAccessibilityHeading(requireView().findViewById<AppCompatTextView>(R.id.emergencyHeading), true)
        requireView().findViewById<MaterialButton>(R.id.emergencyYesButton).setOnClickListener {
            Tracking.logEvent(analyticsTracker, "Roadside_Emergency_Button_Pressed", "yes")
            getRoadServiceActionViewModel().onAction(RoadServiceAction.EmergencyPressed)
        }

        requireView().findViewById<MaterialButton>(R.id.emergencyNoButton).setOnClickListener {
            Tracking.logEvent(analyticsTracker, "Roadside_Emergency_Button_Pressed", "no")
            getRoadServiceActionViewModel().onAction(RoadServiceAction.NotEmergencyPressed)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only when the page is first created.
        Tracking.logScreenView(analyticsTracker, "roadsideEmergencyQuestion")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity.setAppBarTitle("Road Service")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_road_service, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Uses the default handling when the shared handler returns null for this item ID.
        return onRoadServiceOptionsItemSelected(item.itemId) ?: super.onOptionsItemSelected(item)
    }
}
