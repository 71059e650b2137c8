/*
 * Shows one page of the Christmas Cheer pager. newInstance stores the page in the fragment
 * arguments, and onCreate reads it back. onViewCreated then binds the page to the title, subtitle,
 * image and two optional buttons. Each button logs an analytics event and opens either a deal
 * screen or a competition screen, marked as a campaign launch. The fragment shares the
 * activity-scoped ChristmasCheerViewModel with the other pages. When its selectedPage matches this
 * page's id, the image animates in; otherwise the image is hidden.
 */
package au.com.pelladex.myraa.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.activities.CompetitionActivity
import au.com.pelladex.myraa.activities.DealsProductActivity
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show
import au.com.pelladex.myraa.utils.activityExt.setOptionalDrawableRes
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel
import kotlinx.android.synthetic.main.fragment_christmas_cheer_day.view.*
import javax.inject.Inject

/**
 * Bundle key that newInstance writes the page under and onCreate reads it from, so both must use
 * the same key.
 */
private const val ARG_DAY = "day"

class ChristmasCheerDayFragment : Fragment(), Animatable {

    /**
     * Null until onCreate reads the arguments. If the fragment was built without newInstance it
     * stays null, which leaves the texts empty and hides both buttons.
     */
    private var day: ChristmasCheerPage? = null
    /**
     * Scoped to the host activity, so every page fragment observes the same selectedPage value.
     */
    val viewModel: ChristmasCheerViewModel by activityViewModels()

    @Inject
    lateinit var analyticsTracker: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects analyticsTracker in onCreate so it is set before onViewCreated attaches the
        // click handlers that use it.
        Injector.get().inject(this)
        arguments?.let {
            day = it.getSerializable(ARG_DAY) as ChristmasCheerPage?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_christmas_cheer_day, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().day_title.text = day?.title

        requireView().day_subtitle.text = day?.subTitle

        day?.openedImageResId?.let {
            requireView().day_imageview.setOptionalDrawableRes(it)
        }

        // The offer button is shown and given a listener only when the page has an offer id;
        // otherwise it is hidden without a listener.
        if (day?.offerId != null) {
            requireView().view_offer_button.show()

            requireView().view_offer_button.setOnClickListener {

                day?.let { day ->
                    Tracking.logChristmasCheerOfferPressed(analyticsTracker, day.id, day.subTitle)
                }

                // Passes the page's offer id under OFFER_ID and flags the launch with isCampaign
                // set to true.
                val intent = Intent(context, DealsProductActivity::class.java)
                intent.putExtra("OFFER_ID", day?.offerId!!)
                intent.putExtra("isCampaign", true)
                startActivity(intent)
            }
        } else {
            requireView().view_offer_button.hide()
        }

        if (day?.compId != null) {
            requireView().enter_competition_button.show()

            requireView().enter_competition_button.setOnClickListener {
                day?.let { day ->
                    Tracking.logChristmasCheerCompetitionPressed(analyticsTracker, day.id, day.subTitle)
                }

                // Passes the competition id under competitionId and flags the launch with
                // isCampaign set to true, as the offer button does.
                val intent = Intent(context, CompetitionActivity::class.java)
                intent.putExtra("competitionId", day?.compId!!)
                intent.putExtra("isCampaign", true)
                startActivity(intent)
            }
        } else {
            requireView().enter_competition_button.hide()
        }

        // The observer is tied to viewLifecycleOwner, so it is removed with the view and
        // requireView succeeds in the animation methods. For example, when page id 3 is selected,
        // the fragment for page 3 starts its animation while every other page stops and hides its
        // image.
        viewModel.selectedPage.observe(viewLifecycleOwner) {
            if (it == day?.id) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    }

    override fun startAnimation() {
        // Made visible first because stopAnimation leaves the image GONE. The fade-and-slide then
        // replays each time this page becomes selected.
        requireView().day_imageview.visibility = View.VISIBLE
        requireView().day_imageview.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_and_slide_from_top))
    }

    override fun stopAnimation() {
        // Null when nothing has been started yet, for example on the first call for a page that
        // was never selected.
        val animation = requireView().day_imageview.animation
        // Only cancel an animation that is actually running
        if (animation != null && requireView().day_imageview.animation.hasStarted()) {
            animation.cancel()
            animation.reset()
            requireView().day_imageview.clearAnimation()
        }
        // The image is hidden even when no animation was running, so an unselected page shows no
        // image until it is selected.
        requireView().day_imageview.visibility = View.GONE
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment for the given page.
         *
         * @param day The page shown by this fragment.
         * @return A new instance of fragment ChristmasCheerDayFragment.
         */
        @JvmStatic
        fun newInstance(day: ChristmasCheerPage) =
                ChristmasCheerDayFragment().apply {
                    // Storing the page in the arguments bundle lets the system restore it when it
                    // recreates the fragment.
                    arguments = Bundle().apply {
                        putSerializable(ARG_DAY, day)
                    }
                }
    }
}
