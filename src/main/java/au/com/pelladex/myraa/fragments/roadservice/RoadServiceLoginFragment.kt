/*
 * Shows the road service login screen: it marks the title as an accessibility heading, logs a
 * screen view on each resume, and hands taps on its two buttons to the injected
 * NavigationController.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.NavigationController
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class RoadServiceLoginFragment : RoadServiceFragment() {

    override val currentPage: Int = 0

    @Inject
    lateinit var navigationController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated attaches the click listeners, so the
        // lateinit navigationController is set before any tap can reach it.
        Injector.get().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume rather than onCreate, so every return to this screen counts as a new
        // view.
        Tracking.logScreenView(analyticsTracker, "roadsideLogin")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    = inflater.inflate(R.layout.fragment_road_service_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityHeading(requireView().findViewById<TextView>(R.id.loginTitle), true)

        requireView().findViewById<MaterialButton>(R.id.loginButton).setOnClickListener {
            navigationController.startLoginActivity(activity)
        }

        requireView().findViewById<MaterialButton>(R.id.callButton).setOnClickListener {
            // Unlike the login button, this handler asserts the activity is non-null.
            navigationController.dialRoadService(activity!!)
        }
    }
}
