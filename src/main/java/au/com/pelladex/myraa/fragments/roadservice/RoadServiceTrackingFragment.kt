/*
 * Shows the live state of a road service job: a looping video with a coloured message while the
 * job is requested or pending, then a map with user and patrol pins once the patrol is en route or
 * has arrived. A presenter, built lazily from this view, the shared road service view model and
 * two lambdas that read and write a next-request time in private shared preferences, drives the
 * screen through the View methods. The presenter is subscribed when the map becomes ready and on
 * each resume once a map exists, and unsubscribed on pause. While resumed, a local broadcast with
 * action "TRACK_ROAD_SERVICE_JOB" restarts the subscription. Job completion and cancellation are
 * not drawn here but passed as actions to the action view model.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.fragments.TrackingMenuBottomSheetFragment
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTrackingContract.JobInfo
import au.com.pelladex.myraa.utils.getColorCompat
import au.com.pelladex.myraa.utils.show
import au.com.pelladex.myraa.utils.toBitmapDescriptor
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.fragment_road_service_tracking.*

import java.util.Date

class RoadServiceTrackingFragment :
        RoadServiceFragment(),
        OnMapReadyCallback,
        RoadServiceTrackingContract.View {
    override val currentPage: Int = 0
    /**
     * Filled by the presenter through setJobDetails; while it is still null the menu item does
     * nothing.
     */
    private var jobInfo: JobInfo? = null

    private var map: GoogleMap? = null
    /**
     * Makes setJobLocation move the camera only on its first call after the view is created;
     * onViewCreated resets it.
     */
    private var hasCentredOnLocation = false
    /**
     * Both markers stay null until onMapReady, and every setter uses safe calls, so location
     * updates that arrive earlier are dropped.
     */
    private var userMarker: Marker? = null
    private var patrolMarker: Marker? = null
    private lateinit var updateBroadcastReceiver: BroadcastReceiver
    /**
     * Limits the permission prompt to once per fragment instance, so a denial does not bring the
     * prompt back on every resume.
     */
    private var hasRequestedLocationPermission = false
    /**
     * Playback position saved in onPause and restored in onResume.
     */
    private var videoPosition: Int = 0
    /**
     * Lets showVideo tell whether the requested clip is already loaded, so it does not reload it.
     */
    private var currentVideoUri: String? = null

    /**
     * Built on first use. The lambdas call requireContext each time the presenter invokes them, so
     * they need the fragment to be attached. The reader returns 0 when no time is stored yet, and
     * the writer saves with apply, which writes to disk asynchronously.
     */
    private val presenter: RoadServiceTrackingContract.Presenter by lazy {
        RoadServiceTrackingPresenter(
                this,
                getRoadServiceViewModel(),
                {
                    requireContext().getSharedPreferences(
                            ROAD_SERVICE_TRACKING_PREFS,
                            Context.MODE_PRIVATE
                    ).getLong(NEXT_GOOGLE_DISTANCE_REQUEST_TIME, 0)
                }, {
            requireContext().getSharedPreferences(
                    ROAD_SERVICE_TRACKING_PREFS,
                    Context.MODE_PRIVATE
            ).edit().putLong(NEXT_GOOGLE_DISTANCE_REQUEST_TIME, it).apply()
        }
        )
    }

    override fun setJobDetails(jobDetails: JobInfo) {
        jobInfo = jobDetails
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Created here because the lateinit field must exist before onResume registers it. Each
        // broadcast unsubscribes and then resubscribes the presenter.
        updateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                presenter.unsubscribe()
                presenter.subscribe()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_road_service_tracking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (
                childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
                ).getMapAsync(
                this
        )
        // A newly created view starts with no loaded clip, playback from the start and no centring
        // done, then shows the pending state until the presenter reports another one.
        videoPosition = 0
        currentVideoUri = null
        hasCentredOnLocation = false
        showPending()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_road_service_tracking, menu)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity.setAppBarTitle("Road Service")
    }

    /**
     * True if either fine or coarse location is granted, although requestLocationPermissions asks
     * only for fine.
     */
    private fun hasLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocationPermissions() {
        // Requested through the host activity, so the result with code 759 goes to the activity's
        // callback, not this fragment.
        ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                ),
                REQUEST_PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onResume() {
        super.onResume()
        Tracking.logScreenView(analyticsTracker, "roadsideTrackingJob")

        val intendFilter = IntentFilter("TRACK_ROAD_SERVICE_JOB")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                updateBroadcastReceiver,
                intendFilter
        )

        // On the first resume without permission the prompt is shown. When permission is granted
        // the my-location layer is turned on, but only if the map is already ready; otherwise
        // onMapReady turns it on.
        if (hasRequestedLocationPermission.not() && hasLocationPermission().not()) {
            hasRequestedLocationPermission = true
            requestLocationPermissions()
        } else if (hasLocationPermission()) {
            // Enable my location
            map?.isMyLocationEnabled = true
        }

        // While the map is still null, onMapReady makes the first subscribe call instead.
        if (map != null) {
            presenter.subscribe()
        }
        // Continues from the position saved in onPause, or from 0 after a fresh view.
        videoView.seekTo(videoPosition)
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(updateBroadcastReceiver)
        presenter.unsubscribe()

        videoPosition = videoView.currentPosition
        videoView.pause()
    }

    /**
     * The callback's map can be null; in that case nothing is subscribed and no markers are
     * created.
     */
    override fun onMapReady(map: GoogleMap?) {
        this.map = map
        if (map != null) {
            presenter.subscribe()
            if (hasLocationPermission()) {
                map.isMyLocationEnabled = true
            }

            // Markers start hidden at (0, 0), so the location setters only need to move and reveal
            // them.
            userMarker = map.addMarker(
                    MarkerOptions()
                            .icon(
                                    AppCompatResources.getDrawable(
                                            activity!!,
                                            R.drawable.icon_map_pin_user
                                    )!!.toBitmapDescriptor()
                            )
                            .position(LatLng(0.0, 0.0))
                            .visible(false)
            )

            patrolMarker = map.addMarker(
                    MarkerOptions()
                            .icon(
                                    AppCompatResources.getDrawable(
                                            activity!!,
                                            R.drawable.icon_map_pin_roadservice
                                    )!!.toBitmapDescriptor()
                            )
                            .position(LatLng(0.0, 0.0))
                            .visible(false)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.road_service_menu -> {
                // The "menu" tag check stops repeated taps from stacking a second bottom sheet.
                // The item counts as handled even when jobInfo is null.
                if (childFragmentManager.findFragmentByTag("menu") == null) {
                    jobInfo?.let {
                        val jobId = it.jobId
                        val productName = it.productName
                        TrackingMenuBottomSheetFragment
                                .newInstance(
                                        it.rego,
                                        productName,
                                        jobId,
                                        it.products
                                ).show(
                                        childFragmentManager,
                                        "menu"
                                )
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showEta(minutes: Int?, endTime: Date?) {
        // For example, 12 gives "12 mins" and null gives "Within 60 mins"; a null end time clears
        // the label, and "hh:mm a" gives 12-hour text such as "03:45 PM".
        etaDurationLabel.text = minutes?.let { "$it mins" } ?: "Within 60 mins"
        etaEndTime.text = endTime?.let { DateFormat.format("hh:mm a", it) } ?: ""
    }

    override fun setPatrolLocation(location: LatLng) {
        // The camera is fitted only on the first patrol fix, when the patrol marker is still
        // hidden: bounds cover the patrol and the user pin plus the padding dimension. Later fixes
        // move the pin and leave the camera where it is.
        if (patrolMarker?.isVisible?.not() == true) {
            val boundsBuilder = LatLngBounds.builder()
            boundsBuilder.include(location)
            boundsBuilder.include(userMarker?.position)
            val padding = resources.getDimension(R.dimen.road_service_map_pins_padding).toInt()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
            moveMapCamera(cameraUpdate)
        }

        patrolMarker?.position = location
        patrolMarker?.isVisible = true
    }

    override fun setJobLocation(location: LatLng) {
        userMarker?.position = location
        userMarker?.isVisible = true

        // The first job location centres the camera at zoom 16; later calls only move the pin, so
        // a user who pans the map is not pulled back.
        if (hasCentredOnLocation.not()) {
            hasCentredOnLocation = true
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.builder()
                            .target(location)
                            .zoom(16f)
                            .build()
            )
            moveMapCamera(cameraUpdate)
        }
    }

    private fun moveMapCamera(cameraUpdate: CameraUpdate) {
        // Does nothing until onMapReady has stored the map.
        map?.moveCamera(cameraUpdate)
    }

    override fun showLoading() {
        // Loading and pending both hide the map and show the video panel; they differ only in the
        // clip, the text colour and the message.
        mapContainer.isGone = true
        pendingContent.isVisible = true
        showVideo(R.raw.video_road_service_requesting)
        configureMessageText(
                R.color.road_service_blue,
                R.string.road_service_new_message,
                null
        )
    }

    override fun showPending() {
        mapContainer.isGone = true
        pendingContent.isVisible = true
        showVideo(R.raw.video_road_service_pending)
        configureMessageText(
                R.color.road_service_purple,
                R.string.road_service_pending_message,
                null
        )
    }

    private fun showVideo(videoId: Int) {
        // The URI uses the android.resource scheme with the package name and the raw resource id.
        val uri = Uri.parse("android.resource://${requireContext().packageName}/$videoId")
        val vv = videoView
        with(vv) {
            // For a new clip, the prepared listener turns on looping and clears the background
            // after preparation. For the same clip, playback is restarted only if it has stopped.
            if (currentVideoUri != uri.toString()) {
                currentVideoUri = uri.toString()
                setOnPreparedListener {
                    it.isLooping = true
                    setBackgroundColor(Color.TRANSPARENT)
                }
                setVideoURI(uri)
                start()
                show()
            } else if (isPlaying.not()) {
                start()
                show()
            }
        }
    }

    override fun showEnroute() {
        // Only the views are swapped here; the video is not paused.
        mapContainer.isVisible = true
        pendingContent.isGone = true
        configureMessageText(
                R.color.brand_light_green,
                R.string.road_service_enroute_message,
                null
        )
    }

    override fun showArrived() {
        mapContainer.isVisible = true
        pendingContent.isGone = true
        // White text on a green background. The other states pass null, which removes this
        // background again.
        configureMessageText(
                R.color.white,
                R.string.road_service_arrived_message,
                R.color.brand_light_green
        )
    }

    override fun showJobComplete() {
        // The fragment does not navigate itself; the action view model receives completion and
        // cancellation.
        getRoadServiceActionViewModel().onAction(RoadServiceAction.JobCompleted)
    }

    override fun showJobCanceled() {
        getRoadServiceActionViewModel().onAction(RoadServiceAction.JobCancelled)
    }

    private fun configureMessageText(
            @ColorRes textColor: Int,
            @StringRes text: Int,
            @ColorRes backgroundColor: Int?
    ) {
        progressText.setText(text)
        progressText.setTextColor(requireContext().resources.getColorCompat(textColor))
        // A null background colour sets no background drawable, which clears any earlier one.
        progressText.background =
                backgroundColor?.let {
                    ColorDrawable(
                            requireContext().resources.getColorCompat(it)
                    )
                }
    }

    companion object {
        /**
         * Request code used for the location permission request.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 759
        private const val ROAD_SERVICE_TRACKING_PREFS = "ROAD_SERVICE_TRACKING_PREFS"
        /**
         * Preference key that holds the next-request time read and written by the presenter's
         * lambdas.
         */
        private const val NEXT_GOOGLE_DISTANCE_REQUEST_TIME = "NEXT_GOOGLE_DISTANCE_REQUEST_TIME"
    }
}
