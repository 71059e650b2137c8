/*
 * Lets a member choose where road service should come to, using a map, the device location and an
 * address search box. Map camera positions and the first location fix go into latLngSubject, are
 * reverse geocoded after a one second pause, and are passed on to addressSubject. Typed text goes
 * into inputSubject and is forward geocoded into autocomplete suggestions; picking a suggestion
 * also feeds addressSubject. Whatever addressSubject holds sets the search text, the address
 * label, the camera and currentLocation, which the help button hands to the road service view
 * model. Stream subscriptions and location updates are started in onResume and stopped in onPause,
 * so they only run while the screen is in the foreground.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.core.app.ActivityCompat

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.runOnIo
import au.com.pelladex.myraa.utils.activityExt.setAppBarTitle

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_select_location.*

class RoadServiceSelectLocationFragment : RoadServiceFragment(), OnMapReadyCallback {
    // Read from the arguments on every access. It is null when no location was passed or the
    // stored value is not a LabeledAddress.
    private val previousSelectedLocation: LabeledAddress?
        get() {
            return arguments?.getSerializable(EXTRA_SELECTED_LOCATION) as? LabeledAddress
        }

    // False when there are no arguments; getBoolean also returns false when the key is missing.
    private val isUpdate: Boolean
        get() {
            return arguments?.getBoolean(EXTRA_IS_UPDATE) ?: false
        }


    override val currentPage = 0

    // Forward geocoder for the search box. It is set in onCreate, before the search subscription
    // made in onResume uses it.
    lateinit var geo: Geocoder

    private lateinit var autoCompleteAdapter: ArrayAdapter<WrappedAddress>

    private var locationRequest: LocationRequest? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    // One object serves as both the fused location callback and the map's location source, so each
    // fix from the provider also reaches the map's my-location layer.
    private val locationCallback = object : LocationCallback(), LocationSource {
        var listener: OnLocationChangedListener? = null

        override fun activate(listener: OnLocationChangedListener?) {
            this.listener = listener
        }

        override fun deactivate() {
            listener = null
        }

        // The camera is centred at zoom 14 only for the first fix that arrives after the map is
        // ready, and only when no earlier selection preset firstLocation. Later fixes are just
        // passed to the map listener.
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult ?: return

            val lastLocation = locationResult.lastLocation
            if (map != null && firstLocation == null) {
                val result = LatLng(lastLocation.latitude, lastLocation.longitude)
                val cameraPosition = CameraPosition.fromLatLngZoom(result, 14f)

                val map = map!!
                if (map.cameraPosition?.target != cameraPosition.target) {
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
                latLngSubject.onNext(result)
                // Setting firstLocation makes the block above run at most once.
                this@RoadServiceSelectLocationFragment.firstLocation = result
            }

            listener?.onLocationChanged(lastLocation)
        }
    }

    // Last address resolved through addressSubject. While it is null, the help button does
    // nothing.
    private var currentLocation: LabeledAddress? = null
    // Limits the permission prompt to once per fragment instance, so resuming after a refusal does
    // not ask again.
    private var hasRequestedLocationPermission = false

    private val subscriptions = CompositeDisposable()
    private val latLngSubject = BehaviorSubject.create<LatLng>()
    // None means the current position or search could not be turned into an address.
    private val addressSubject = BehaviorSubject.create<Option<LabeledAddress>>()
    private val loadingSubject = BehaviorSubject.createDefault(false)
    // Every position sets loading to true at once, but debounce passes on only a position that
    // stays unchanged for 1000 ms. A drag that emits many camera targets is therefore geocoded
    // once, at its final target, and loading returns to false after that result.
    private val addressFromLatLngObservable =
        latLngSubject.doOnEach { _ -> loadingSubject.onNext(true) }
            .debounce(1000, TimeUnit.MILLISECONDS).map { location ->
                try {
                    // Asks for a single address for the coordinates.
                    val address = Geocoder(requireContext().applicationContext, Locale.getDefault()).getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    // A null or empty result, or any exception, becomes None instead of an error,
                    // so geocoder failures do not end the stream.
                    if (!address.isNullOrEmpty()) {
                        val labeledAddr =
                            address.first().let { LabeledAddress.from(it, location.latitude, location.longitude) }
                        Some(labeledAddr)
                    } else {
                        Tracking.logRoadServiceError(analyticsTracker, "Unable to reverse geocode location")
                        None
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Tracking.logRoadServiceError(analyticsTracker, "Unable to reverse geocode location")
                    None
                }
            }.doOnEach { _ -> loadingSubject.onNext(false) }.doOnError { _ ->
                loadingSubject.onNext(false)
            }.runOnIo()

    // Throws if the member name argument is missing; getArguments always puts it.
    private val memberName: String
        get() = requireArguments().getString(EXTRA_MEMBER_NAME)!!
    val inputSubject: BehaviorSubject<String> = BehaviorSubject.create()

    // Null until onMapReady runs.
    private var map: GoogleMap? = null
    private var firstLocation: LatLng? = null
    // Keeps startLocationUpdates from registering the callback twice. It is reset only once
    // removal has completed.
    private var requestingLocationUpdates: Boolean = false

    @Inject
    lateinit var roadServiceApi: RoadServiceApi

    companion object {
        private const val EXTRA_MEMBER_NAME = "EXTRA_MEMBER_NAME"
        private const val EXTRA_SELECTED_LOCATION = "EXTRA_SELECTED_LOCATION"

        /**
         * A null location is left out of the bundle, so previousSelectedLocation later reads null.
         */
        fun getArguments(
            memberName: String,
            location: LabeledAddress?,
            isUpdate: Boolean
        ): Bundle {
            return Bundle().apply {
                putString(EXTRA_MEMBER_NAME, memberName)
                if (location != null) {
                    putSerializable(EXTRA_SELECTED_LOCATION, location)
                }
                putSerializable(EXTRA_IS_UPDATE, isUpdate)
            }
        }

        private const val EXTRA_IS_UPDATE = "EXTRA_IS_UPDATE"

        /**
         * Matched in onRequestPermissionsResult to recognise the answer to this screen's request.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 987
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get().inject(this)
        setHasOptionsMenu(true)

        // Seeds the subject with the earlier choice, so the BehaviorSubject replays it to the
        // subscriber added in onResume.
        previousSelectedLocation?.let { addressSubject.onNext(Some(it)) }

        geo = Geocoder(requireContext().applicationContext, Locale.getDefault())

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())

        // Requests updates every 300000 ms (five minutes), with the fastest rate set to the same
        // value.
        locationRequest =
            LocationRequest.create().setInterval(300_000L).setFastestInterval(300_000L)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        // Presetting firstLocation opens the map on the earlier choice at zoom 14 and stops the
        // first fix from moving the camera.
        previousSelectedLocation?.let {
            this.firstLocation = LatLng(it.lat, it.lon)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter keeps nothing of its own and only calls notifyDataSetChanged. The dropdown
        // therefore shows exactly the list the search subscription last stored, without filtering
        // it by the typed text.
        autoCompleteAdapter = object : ArrayAdapter<WrappedAddress>(requireContext(),
                R.layout.suggestion_list_item, ArrayList()) {
            override fun getFilter(): Filter {
                return object : Filter() {
                    override fun performFiltering(constraint: CharSequence?): FilterResults? {
                        return FilterResults()
                    }

                    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                        notifyDataSetChanged()
                    }
                }
            }
        }

        locationSearchView.setAdapter(autoCompleteAdapter)

        // Programmatic setText calls also reach this watcher, so showing a resolved label starts a
        // search for that label too.
        locationSearchView.addTextChangedListener(AfterTextChangeWatcher { text ->
            inputSubject.onNext(text?.toString() ?: "")
        })

        // A picked suggestion goes straight to addressSubject without reverse geocoding. Its
        // subscriber then moves the camera there.
        locationSearchView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
                autoCompleteAdapter.getItem(position)?.let { location ->
                    addressSubject.onNext(Some(LabeledAddress.from(location.address)))
                }
            }

        val map = (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment)
        welcomeMessage.text = "Hi $memberName,"

        // Does nothing while no address is resolved.
        getHelpButton.setOnClickListener {
            currentLocation?.let {
                Tracking.logEvent(analyticsTracker,
                    "Roadside_Get_Help_Here_Pressed",
                    Tracking.locationData(it))
                getRoadServiceActionViewModel().onAction(
                    RoadServiceAction.LocationSelected(it))
            }
        }
        // In update mode the button is relabelled and the greeting hidden; onCreateOptionsMenu
        // also skips the menu.
        if (isUpdate) {
            getHelpButton.text = "Update"
            welcomeMessage.visibility = View.GONE
        }

        // onMapReady is called once the map is available, which may be after onResume has run.
        map.getMapAsync(this)
        if (map.isResumed) {
        }
    }

    override fun onResume() {
        super.onResume()

        Tracking.logScreenView(analyticsTracker, "roadsideLocationPicker")

        // The first resume without permission asks for it. If permission is already granted and
        // the map is ready, the my-location layer is turned on here; onMapReady covers a map that
        // becomes ready later.
        if (!hasRequestedLocationPermission && !hasLocationPermission()) {
            hasRequestedLocationPermission = true
            requestLocationPermissions()
        } else if (hasLocationPermission()) {
            map?.isMyLocationEnabled = true
        }

        // Five subscriptions are added: reverse geocode results merged into addressSubject through
        // getUpdatedLocation; address display; the help button, enabled only while an address is
        // defined and nothing is loading; search suggestions from text that stays unchanged for
        // 500 ms; and the popup, shown only while not loading.
        subscriptions.addAll(addressFromLatLngObservable.subscribe { address ->
            addressSubject.onNext(getUpdatedLocation(addressSubject.value ?: None, address))
        }, addressSubject.subscribe({ location ->
            val geocodedAddress = location.orNull()
            // No address: the search text is logged, then cleared, and currentLocation is reset.
            if (geocodedAddress == null) {
                Tracking.logRoadServiceInvalidAddressError(
                    analyticsTracker,
                    locationSearchView.text.toString()
                )
                // Checking first avoids a setText that would fire the watcher again without need.
                if (locationSearchView.text.toString() != "") {
                    locationSearchView.setText("")
                }
                helpHereAddress.text = "Couldn't find address"
                currentLocation = null
            } else {
                // The label is written only when it differs, which avoids an extra watcher event
                // and search.
                if (locationSearchView.text.toString() != geocodedAddress.label) {
                    locationSearchView.setText(geocodedAddress.label)
                }

                helpHereAddress.text = geocodedAddress.label

                // Keeps the current zoom and moves only when the target differs.
                map?.let { map ->
                    val newCamera = CameraPosition.fromLatLngZoom(
                        LatLng(
                            geocodedAddress.lat,
                            geocodedAddress.lon
                        ),
                        map.cameraPosition.zoom
                    )
                    if (map.cameraPosition?.target != newCamera.target) {
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(newCamera))
                    }
                }
                currentLocation =
                    geocodedAddress
            }
        }, { error -> error.printStackTrace() }),
            Observables.combineLatest(addressSubject, loadingSubject).runOnIo()
                .subscribe({ (address, isLoading) ->
                    getHelpButton.isEnabled = address.isDefined() && !isLoading
                }, { error -> error.printStackTrace() }), inputSubject.debounce(500, TimeUnit.MILLISECONDS).runOnIo()
                .subscribe({ query ->
                    val locations = try {
                        // search limited to a bounding box around Australia
                        geo.getFromLocationName(
                            query,
                            5,
                            -43.070005, 101.387337,
                            -5.502605, 162.524908
                        ).map { address -> WrappedAddress(address) }
                    } catch (e: Exception) {
                        // A failed search is logged and yields an empty list, which clears the
                        // suggestions.
                        Tracking.logEvent(
                            analyticsTracker,
                            "Roadside_Invalid_Address_Error"
                        )
                        e.printStackTrace()
                        emptyList<WrappedAddress>()
                    }

                    // Replaces the old suggestions with up to five new ones.
                    autoCompleteAdapter.run {
                        clear()
                        addAll(locations)
                    }
                },
                    { error ->
                        Tracking.logEvent(
                            analyticsTracker,
                            "Roadside_Invalid_Address_Error"
                        )
                        // An error reaching here ends the search stream until the next onResume
                        // subscribes again.
                        Log.e(RoadServiceSelectLocationFragment::class.java.simpleName, "error in thing", error)
                    }),
            loadingSubject.runOnIo().subscribe({ loading ->
                popup.visibility = if (!loading) View.VISIBLE else View.INVISIBLE
            }, { error -> error.printStackTrace() }))

        // startLocationUpdates ignores repeat calls while updates are already requested.
        if (hasLocationPermission()) startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Removal is asynchronous, so the flag is only reset when it completes.
        stopLocationUpdates()

        // clear, unlike dispose, leaves the CompositeDisposable usable for the subscriptions added
        // on the next resume.
        subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if(!isUpdate) {
            inflater.inflate(R.menu.menu_road_service, menu)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity.setAppBarTitle(R.string.road_service_title)
    }

    // Uses the preset or first-fix location at zoom 14, or the default at zoom 8 when neither
    // exists. That location is pushed into latLngSubject so an address is resolved even if the
    // user never moves the map.
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        with(googleMap) {
            // Makes the my-location layer take its fixes from locationCallback rather than from
            // its own provider.
            setLocationSource(locationCallback)

            val inset = requireContext().resources.getDimension(R.dimen.road_service_map_top_inset)
            setPadding(0, inset.roundToInt(), 0, 0)

            // Adelaide, used until a location is known
            val defaultLocation = LatLng(-34.9286306, 138.5977863)
            val location = firstLocation ?: defaultLocation

            if (hasLocationPermission()) {
                isMyLocationEnabled = true
            }

            moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(
                        location,
                        if (firstLocation != null) 14f else 8f
                    )
                )
            )
            latLngSubject.onNext(location)

            // Fires repeatedly while the camera moves; the debounce in addressFromLatLngObservable
            // reduces this to one geocode.
            setOnCameraMoveListener {
                latLngSubject.onNext(cameraPosition.target)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return onRoadServiceOptionsItemSelected(item.itemId)
            ?: super.onOptionsItemSelected(item)
    }

    // Either fine or coarse permission counts as having location access.
    private fun hasLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocationPermissions() {
        // Only fine location is requested, so the result holds a single entry.
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSIONS_REQUEST_CODE)
    }

    // Callers check hasLocationPermission before calling this.
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!requestingLocationUpdates) {
            requestingLocationUpdates = true
            // Results are delivered on the looper of the calling thread, which is the main thread
            // when called from onResume.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    private fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            .addOnCompleteListener {
                requestingLocationUpdates = false
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) return


            // Updates restart here only if they were already requested; otherwise the permission
            // check in onResume starts them.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestingLocationUpdates) startLocationUpdates()
            } else {
                if (requestingLocationUpdates) stopLocationUpdates()
                Tracking.logEvent(analyticsTracker, "Roadside_Location_Denied")
            }
        }
    }
}
