/*
 * Shows one page that can now be opened: its unopened image and an unwrap button. The page comes
 * from the arguments Bundle written by newInstance. As in the locked page, it observes
 * selectedPage on the activity-scoped view model. The image bounces while this page is selected,
 * and its animation is cancelled when another page is selected, but the image stays visible.
 * Pressing the button logs an analytics event with the page's id and subtitle. It then asks the
 * host activity to launch the reveal activity for this page.
 */
package au.com.pelladex.myraa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.activities.ChristmasCheerRevealActivity
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.activityExt.setOptionalDrawableRes
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Private to this file, so it does not clash with the key of the same name in the locked fragment.
 */
private const val ARG_DAY = "day"

/**
 * A simple [Fragment] subclass.
 * Use the [ChristmasCheerReadyToOpenFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChristmasCheerReadyToOpenFragment : Fragment(), Animatable {
    /**
     * Set by Injector.get().inject(this) in onCreate; reading it earlier throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var analyticsTracker: FirebaseAnalytics

    val viewModel: ChristmasCheerViewModel by activityViewModels()

    private var day: ChristmasCheerPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is created, so the tracker is set by the time the button's click
        // listener can use it.
        Injector.get().inject(this)
        arguments?.let {
            day = it.getSerializable(ARG_DAY) as ChristmasCheerPage?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_christmas_cheer_ready_to_open, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the page is null, the image keeps whatever the layout gives it.
        day?.run {
            val unopenedImageResId = unopenedImageResId
            view.findViewById<AppCompatImageView>(R.id.ready_to_open_imageview)
                    .setOptionalDrawableRes(unopenedImageResId)
        }

        // Uses the same rule as the locked page: a matching id starts the bounce, and any other id
        // stops it.
        viewModel.selectedPage.observe(viewLifecycleOwner, Observer {
            if (it == day?.id) {
                startAnimation()
            } else {
                stopAnimation()
            }
        })

        // Logging runs first and then the launch; both are skipped when there is no page.
        view.findViewById<MaterialButton>(R.id.unwrap_offer_button).setOnClickListener {
            day?.let {
                Tracking.logChristmasCheerUnwrapGiftPressed(analyticsTracker, it.id, it.subTitle)
            }
            onUnwrapPressed(it)
        }
    }

    override fun startAnimation() {
        // A new bounce animation is loaded on each call, so repeated selection restarts it from
        // the beginning.
        view!!.findViewById<AppCompatImageView>(R.id.ready_to_open_imageview).startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.bounce))
    }

    override fun stopAnimation() {
        view!!.findViewById<AppCompatImageView>(R.id.ready_to_open_imageview).run {
            // Does nothing unless an animation has started, so deselecting a page that never
            // bounced has no effect.
            if (animation != null && animation.hasStarted()) {
                animation.cancel()
                animation.reset()
                clearAnimation()
            }
        }
    }

    /**
     * Launched through the activity with request code 1, so the result goes to the activity's
     * onActivityResult rather than this fragment's.
     */
    private fun onUnwrapPressed(view: View) {
        day?.let { pageData ->
            requireActivity().startActivityForResult(
                    ChristmasCheerRevealActivity.intent(context, pageData), 1
            )
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param day day.
         * @return A new instance of fragment ChristmasCheerReadyToOpenFragment.
         */
        @JvmStatic
        fun newInstance(day: ChristmasCheerPage) =
            ChristmasCheerReadyToOpenFragment().apply {
                // Stored in arguments, so the page survives fragment recreation.
                arguments = Bundle().apply {
                    putSerializable(ARG_DAY, day)
                }
            }
    }
}
