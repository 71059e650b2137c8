/*
 * Shows the roadside hub: one button per active CMO job, an optional button to create a CMO
 * request, and a personal-request section. A presenter, built lazily from the serialized
 * CmoLandingData argument and this view, subscribes in onResume and unsubscribes in onPause. While
 * the fragment is resumed, a local broadcast with action TRACK_ROAD_SERVICE_JOB makes it
 * unsubscribe and resubscribe so the jobs reload. The presenter drives showLoading, updateView and
 * showError, and each one clears and rebuilds the button containers. Button taps forward a
 * RoadServiceAction to the shared action view model.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.network.model.roadservice.RoadsideJob
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.fragment_road_service_cmo_landing.*

class RoadServiceCmoLandingFragment : RoadServiceFragment(), RoadServiceCMOHubContract.View {

    companion object {

        private const val EXTRA_DATA = "EXTRA_DATA"

        fun createArgs(data: CmoLandingData): Bundle {
            return Bundle().apply {
                putSerializable(EXTRA_DATA, data)
            }
        }
    }

    // Precondition: the arguments must come from createArgs. Otherwise requireArguments or the
    // cast throws on first access, which happens when the presenter is first built.
    private val data by lazy { requireArguments().getSerializable(EXTRA_DATA) as CmoLandingData }
    // Built on first use, once the arguments exist; the same presenter instance serves every later
    // subscribe and unsubscribe pair.
    private val presenter: RoadServiceCMOHubContract.Presenter by lazy {
        val model = getRoadServiceCMOHubViewModel(data)
        RoadServiceCMOHubPresenter(model, this)
    }

    override val currentPage = 0

    // Assigned in onCreate, which must run before onResume registers it.
    private lateinit var updateBroadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Reload the jobs whenever a tracking update is broadcast
        updateBroadcastReceiver = object : BroadcastReceiver() {
            // Unsubscribing before subscribing again ends the current subscription, so the reload
            // starts from a single fresh subscription.
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.unsubscribe()
                presenter.subscribe()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Tracking.logScreenView(analyticsTracker, "roadsideProductsView")

        // Registered only while resumed and paired with the unregister in onPause. Broadcasts sent
        // while paused are missed, but the next onResume subscribes and loads anyway.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            updateBroadcastReceiver,
            IntentFilter("TRACK_ROAD_SERVICE_JOB")
        )
        presenter.subscribe()
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            updateBroadcastReceiver
        )
        // Paired with subscribe in onResume, so no presenter callbacks are started while the
        // fragment is paused.
        presenter.unsubscribe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_road_service_cmo_landing,
            container,
            false
        )
    }

    override fun showLoading() {
        // Clearing here keeps stale buttons from an earlier load from showing behind the loading
        // view.
        cmoButtonContainer.removeAllViews()
        personalButtonContainer.removeAllViews()
        cmoContainer.hide()
        personalContainer.hide()
        loadingView.show()
    }

    override fun updateView(
        cmoJobs: List<Pair<String, String>>,
        currentTrackingRego: String?,
        showCreateCMOButton: Boolean,
        personalRoadsideProduct: RoadsideProduct?,
        personalJob: RoadsideJob?
    ) {
        loadingView.hide()
        // Clearing first keeps repeated calls, such as one after each broadcast, from stacking
        // duplicate buttons.
        cmoButtonContainer.removeAllViews()
        personalButtonContainer.removeAllViews()
        cmoContainer.show()
        // Each pair's first value labels the button and its second value is sent as the job
        // identifier. For example, ("ABC123", "42") shows "Active job Rego: ABC123", and a tap
        // sends TrackCmoJob("42").
        for (job in cmoJobs) {
            cmoButtonContainer.addView(
                (LayoutInflater.from(context).inflate(
                    R.layout.cmo_green_button,
                    cmoContainer,
                    false
                ) as MaterialButton).apply {
                    text = "Active job Rego: ${job.first}"
                    setOnClickListener {
                        getRoadServiceActionViewModel().onAction(RoadServiceAction.TrackCmoJob(job.second))
                    }
                })
        }

        // Added after the loop, so the create button always sits below the job buttons.
        if (showCreateCMOButton) {
            cmoButtonContainer.addView(
                (LayoutInflater.from(context).inflate(
                    R.layout.cmo_yellow_button,
                    cmoContainer,
                    false
                ) as MaterialButton).apply {
                    text = context.getString(R.string.create_cmo_request_button)
                    setOnClickListener {
                        getRoadServiceActionViewModel().onAction(RoadServiceAction.CreateCmoJob)
                    }
                })
        }

        // The personal section adds exactly one button: a green tracking button when personalJob
        // exists, otherwise a yellow create button carrying the product. When the product is null
        // the section is hidden, even if personalJob is not null.
        if (personalRoadsideProduct != null) {
            personalContainer.show()
            personalButtonContainer.addView(
                (if (personalJob != null) {
                    (LayoutInflater.from(context)
                        .inflate(R.layout.cmo_green_button, cmoContainer, false) as MaterialButton)
                        .apply {
                            text = "Track Road service request"
                            setOnClickListener {
                                getRoadServiceActionViewModel().onAction(
                                    RoadServiceAction.SelectPersonalJob(personalJob.appJobId)
                                )
                            }
                        }
                } else {
                    (LayoutInflater.from(context)
                        .inflate(R.layout.cmo_yellow_button, cmoContainer, false) as MaterialButton)
                        .apply {
                            text = "Create new Road service request"
                            setOnClickListener {
                                getRoadServiceActionViewModel().onAction(
                                    RoadServiceAction.CreatePersonalJob(
                                        personalRoadsideProduct
                                    )
                                )
                            }
                        }
                })
            )
        } else {
            personalContainer.hide()
        }
    }

    // Hides every section, including the loading view, and removes all buttons, so the screen is
    // left empty; no error message is shown here.
    override fun showError() {
        cmoButtonContainer.removeAllViews()
        personalButtonContainer.removeAllViews()
        cmoContainer.hide()
        personalContainer.hide()
        loadingView.hide()
    }
}
