/*
 * Shows a full-screen dialog for editing road service comments, seeded from the string given to
 * display. The button reports the text to the target fragment when that fragment implements the
 * nested listener, then dismisses. The toolbar's navigation button only dismisses. The button
 * reads No thanks while the text is blank and Apply otherwise.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher
import com.google.android.material.button.MaterialButton

class RoadServiceAdditionalCommentFragment : DialogFragment() {
	
	companion object {
		private const val TAG = "road_service_comment_dialog"
		private const val EXTRA_COMMENTS = "EXTRA_COMMENTS"
		
		/**
		 * Comments travel in the arguments bundle; a null targetFragment leaves the dialog without
		 * a listener.
		 */
		fun display(
			fragmentManager: FragmentManager,
			comments: String,
			targetFragment: Fragment? = null
		): RoadServiceAdditionalCommentFragment {
			val dialogFragment = RoadServiceAdditionalCommentFragment()
			val bundle = Bundle()
			bundle.putString(EXTRA_COMMENTS, comments)
			dialogFragment.arguments = bundle
			dialogFragment.setTargetFragment(targetFragment, 0)
			dialogFragment.show(fragmentManager, TAG)
			return dialogFragment
		}
	}
	
	private var listener: RoadServiceAdditionalCommentListener? = null
	/**
	 * Read lazily, after display has set the arguments; a missing extra becomes an empty string.
	 */
	private val comments: String by lazy { requireArguments().getString(EXTRA_COMMENTS) ?: "" }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
		targetFragment?.let {
			try {
				// A target that doesn't implement the interface is logged and skipped, so the
				// button then only dismisses.
				listener = it as RoadServiceAdditionalCommentListener
			} catch (e: ClassCastException) {
				Log.e(RoadServiceAdditionalCommentFragment::class.java.simpleName, "Failed to set listener", e)
			}
		}
	}
	
	override fun onStart() {
		super.onStart()
		val dialog = dialog
		if (dialog != null) {
			// Sized here, once the dialog window exists, to fill the screen; setCancelable(false)
			// stops back presses and outside taps from dismissing it.
			val width = ViewGroup.LayoutParams.MATCH_PARENT
			val height = ViewGroup.LayoutParams.MATCH_PARENT
			dialog.window?.setLayout(width, height)
			dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
			dialog.setCancelable(false)
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.dialog_fragment_road_service_comment, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Add listeners
		view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
			// Dismiss dialog
			dismiss()
		}
		
		// Set comments text
		if (view.findViewById<EditText>(R.id.commentsEditText).text.trim().isEmpty()) {
			// Only a blank field is seeded, and whitespace-only text counts as blank.
			view.findViewById<EditText>(R.id.commentsEditText).setText(comments)
		}
		
		// Relabels the button on every edit; a null Editable counts as empty text.
		view.findViewById<EditText>(R.id.commentsEditText).addTextChangedListener(AfterTextChangeWatcher { aTextView: Editable? ->
			if (aTextView != null) {
				updateApplyButton(aTextView.toString())
			} else {
				updateApplyButton("")
			}
		})
		
		// Set initial button state
		updateApplyButton(view.findViewById<EditText>(R.id.commentsEditText).text.toString())
		
		view.findViewById<MaterialButton>(R.id.applyButton).setOnClickListener {
			// Sends the untrimmed text, even when the label reads No thanks.
			listener?.updateComments(view.findViewById<EditText>(R.id.commentsEditText).text.toString())
			dismiss()
		}
	}
	
	private fun updateApplyButton(s: String) {
		if (s.trim().isEmpty()) {
			// Blank means empty after trim, so three spaces give No thanks; nothing changes while
			// view is null.
			view?.findViewById<MaterialButton>(R.id.applyButton)?.text = "No thanks"
		} else {
			view?.findViewById<MaterialButton>(R.id.applyButton)?.text = "Apply"
		}
	}
	
	interface RoadServiceAdditionalCommentListener {
		fun updateComments(comments: String)
	}
}
