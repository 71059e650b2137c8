/*
 * Shows the member card with a scannable barcode in a bottom sheet, or a log-in prompt when no
 * member details are available. Dependencies are injected in onCreate, buttons and the barcode
 * font are set up in onViewCreated, and the member-details stream is subscribed in
 * onActivityCreated, after the view exists. Each emission either fills the card and barcode or
 * hides the barcode and shows the logged-out content. The subscription lives in a composite
 * disposable that is cleared in onDestroyView, and the shown sheet opens at full screen height.
 */
package au.com.pelladex.myraa.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Dialog

import arrow.core.Option

import au.com.pelladex.myraa.Application
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.MyRAAUtils
import au.com.pelladex.myraa.utils.NavigationController
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import au.com.pelladex.myraa.viewmodels.MyCardViewModel
import au.com.pelladex.myraa.views.CardView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CardDialogFragment : BottomSheetDialogFragment() {

    /**
     * None means logged out and Some carries the member's details; every emission redraws the
     * sheet.
     */
    @Inject lateinit var memberDetailsViewModelObservable: Observable<Option<MemberDetailsViewModel>>

    @Inject lateinit var navigationController: NavigationController

    /**
     * Subscriptions are cleared rather than disposed in onDestroyView, so this container can still
     * be used if the view is created again.
     */
    private val compositeSubscription: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_card, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the code128 font asset at 60sp, the encoded barcode string draws as bars rather
        // than as digits.
        requireView().findViewById<View>(R.id.barcodeView).findViewById<TextView>(R.id.my_card_barcode).typeface = Typeface.createFromAsset(activity!!.assets, "code128.ttf")
        requireView().findViewById<View>(R.id.barcodeView).findViewById<TextView>(R.id.my_card_barcode).setTextSize(TypedValue.COMPLEX_UNIT_SP, 60F)
        requireView().findViewById<MaterialButton>(R.id.doneButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.logInButton).setOnClickListener {
            navigationController.startLoginActivity(activity)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The subscriber calls requireView, which throws once the view is gone, so subscribing has
        // to wait until the view exists and clearing has to happen when it is destroyed.
        compositeSubscription.add(memberDetailsViewModelObservable.subscribe({ memberDetailsOption ->
            val memberDetails = memberDetailsOption.orNull()
            requireView().findViewById<CardView>(R.id.cardView).setLoggedIn(memberDetails != null)
            // Logged out shows loggedOutContent and hides the barcode, and logged in does the
            // reverse.
            requireView().findViewById<LinearLayout>(R.id.loggedOutContent).visibility = if (memberDetails == null) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.barcodeView).visibility = if (memberDetails == null) View.GONE else View.VISIBLE
            if (memberDetails != null) {
                MyCardViewModel.configureCardViewWithMemberDetails(requireView().findViewById<CardView>(R.id.cardView), memberDetails)
                val memberRaaNumber = memberDetails.membershipNumber
                // The barcode number is derived from the membership number, with the activity as
                // context. It is set as bar-font text, as readable digits and in the content
                // description.
                val barcodeNumber = MyRAAUtils.getBarcodeNumber(memberRaaNumber, activity!!)
                requireView().findViewById<View>(R.id.barcodeView).findViewById<TextView>(R.id.my_card_barcode).text = MyRAAUtils.encodeBarcodeNumberString(barcodeNumber)
                requireView().findViewById<View>(R.id.barcodeView).findViewById<TextView>(R.id.my_card_barcode_text).text = barcodeNumber
                requireView().findViewById<View>(R.id.barcodeView).contentDescription = "Barcode, $barcodeNumber"
                requireView().findViewById<CardView>(R.id.cardView).setLoggedIn(true)
            }
        }, { e ->
            Log.e(MyCardFragment::class.java.name, "Error getting member detailsState", e)
        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onActivityCreated reads the lateinit observable, or
        // that access throws.
        Application.getApplicationComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeSubscription.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet frame exists only once the dialog is shown. Setting peekHeight to the
        // full screen height in pixels opens the sheet fully expanded instead of partly collapsed.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
                behavior.peekHeight = displayMetrics.heightPixels
            }
        }
        return dialog
    }

}
