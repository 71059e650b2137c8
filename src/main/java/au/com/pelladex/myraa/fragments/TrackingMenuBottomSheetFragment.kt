/*
 * Shows a bottom-sheet menu for a roadside job, filled from arguments that newInstance packs into
 * a Bundle. setupDialog inflates the layout, shows the product name, job id and optional rego, and
 * wires each button to a view-model action or a phone call. While the fragment is resumed, it
 * listens to the active jobs from getRoadServiceViewModel and shows or hides the request and track
 * buttons. onPause drops that subscription, and the next onResume starts a new one.
 */
package au.com.pelladex.myraa.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceAction
import au.com.pelladex.myraa.fragments.roadservice.getRoadServiceActionViewModel
import au.com.pelladex.myraa.fragments.roadservice.getRoadServiceViewModel
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.utils.callRoadService
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.setVisible
import au.com.pelladex.myraa.utils.show

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

class TrackingMenuBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read on first use from the Bundle built by newInstance, so the fragment must be created
     * through newInstance, or requireArguments or the cast fails.
     */
    private val args by lazy { requireArguments().getSerializable("EXTRA_ARGS") as Args }

    @Inject
    lateinit var roadServiceApi: RoadServiceApi

    /**
     * Assigned in setupDialog, which runs before onResume, so the subscription callbacks can touch
     * these views safely.
     */
    lateinit var requestButton: View
    lateinit var trackButton: View
    lateinit var cancelButton: View
    lateinit var callButton: View

    /**
     * Holds at most the one active-jobs subscription, added in onResume and cleared in onPause.
     */
    val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get().inject(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Inflated with no parent because the view is handed to the dialog with setContentView at
        // the end of setupDialog.
        @SuppressLint("InflateParams") val rootView =
            LayoutInflater.from(requireContext()).inflate(R.layout.fragment_tracking_menu, null)

        val regoView = rootView.findViewById<TextView>(R.id.rego)
        val regoLabel = rootView.findViewById<TextView>(R.id.regoLabel)
        requestButton = rootView.findViewById(R.id.requestButton)
        trackButton = rootView.findViewById(R.id.trackButton)
        cancelButton = rootView.findViewById(R.id.cancelButton)
        callButton = rootView.findViewById(R.id.callButton)

        rootView.findViewById<TextView>(R.id.productName)
            .text = args.productName
        rootView.findViewById<TextView>(R.id.jobId)
            .text = args.jobId

        // A null, empty or whitespace-only rego hides both the value and its label, so no empty
        // "rego" row appears.
        if (args.rego.isNullOrBlank()) {
            regoView.hide()
            regoLabel.hide()
        } else {
            regoView.text = args.rego
            regoView.show()
            regoLabel.show()
        }

        // Kept hidden until the first active-jobs result in onResume decides whether it should
        // show.
        requestButton.hide()
        requestButton.setOnClickListener {
            getRoadServiceActionViewModel().onAction(RoadServiceAction.CreateAnotherJob)
        }

        trackButton.hide()
        trackButton.setOnClickListener {
            getRoadServiceActionViewModel().onAction(RoadServiceAction.TrackAnotherJob)
        }

        cancelButton.setOnClickListener {
            callRoadService("0491 570 156")
        }

        callButton.setOnClickListener {
            callRoadService("0491 570 156")
        }

        dialog.setContentView(rootView)
    }

    override fun onPause() {
        super.onPause()
        // clear, not dispose, leaves the container usable so the next onResume can add a new
        // subscription to it.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The request button shows only while there are fewer active jobs than products. For
        // example, with 2 products and 1 job it shows; with 2 jobs it hides.
        subscriptions.add(
            getRoadServiceViewModel().getActiveJobs().subscribe(
                { jobs ->
                    requestButton.setVisible(jobs.size < args.products.size)

                    // Tracking another job only makes sense with more than one active job
                    trackButton.setVisible(jobs.size > 1)
                },
                {
                    // On an error the list of jobs is unknown, so both job-dependent buttons are
                    // hidden and the error is logged.
                    requestButton.hide()
                    trackButton.hide()
                    Log.e(
                        TrackingMenuBottomSheetFragment::class.java.simpleName,
                        "error tracking event",
                        it
                    )
                }
            )
        )
    }

    companion object {
        /**
         * Use this instead of the constructor, because args can only be read from the Bundle this
         * method fills.
         */
        fun newInstance(
            rego: String?,
            productName: String?,
            jobId: String,
            products: List<RoadsideProduct>
        ): TrackingMenuBottomSheetFragment {
            return TrackingMenuBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "EXTRA_ARGS", Args(
                            rego,
                            productName,
                            jobId, products
                        )
                    )
                }
            }
        }

        /**
         * Serializable so it can go into the Bundle with putSerializable and be read back under
         * the same "EXTRA_ARGS" key.
         */
        private data class Args(
            val rego: String?,
            val productName: String?,
            val jobId: String,
            val products: List<RoadsideProduct>
        ) : Serializable
    }
}
