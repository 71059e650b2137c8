/*
 * Shows the intro page of the Christmas Cheer pager. The page comes from the arguments set by
 * newInstance, and its title and subtitle fill the heading and body text. The image's frame
 * animation plays only while the shared, activity-scoped ChristmasCheerViewModel reports this page
 * as selected. Unlike the day pages, this page has no buttons or analytics, and the image is
 * paused rather than hidden.
 */
package au.com.pelladex.myraa.fragments

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel
import kotlinx.android.synthetic.main.fragment_christmas_cheer_intro.view.*

private const val ARG_DAY = "day"

class ChristmasCheerIntroFragment : Fragment(), Animatable {

    /**
     * Read from the arguments in onCreate; stays null when no page was supplied, leaving both
     * texts empty.
     */
    private var day: ChristmasCheerPage? = null
    /**
     * Shared with the other page fragments through the host activity, so all of them react to the
     * same selection.
     */
    val viewModel: ChristmasCheerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            day = it.getSerializable(ARG_DAY) as ChristmasCheerPage?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_christmas_cheer_intro, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().intro_page_title.text = day?.title
        requireView().intro_page_body_text.text = day?.subTitle

        // Runs on every selectedPage change for as long as the view exists. Only a value equal to
        // this page's id starts the animation; any other value stops it.
        viewModel.selectedPage.observe(viewLifecycleOwner) {
            if (it == day?.id) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    }

    /**
     * Casts the image's drawable to AnimationDrawable, so the layout must give
     * intro_page_imageview a frame-animation drawable or this call throws ClassCastException.
     */
    override fun startAnimation() {
        (requireView().intro_page_imageview.drawable as AnimationDrawable).start()
    }

    override fun stopAnimation() {
        // Uses the same cast as startAnimation and calls stop only while the animation is running,
        // so a page that was never selected is left untouched.
        val animation = requireView().intro_page_imageview.drawable as AnimationDrawable
        if (animation.isRunning) {
            animation.stop()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment for the given page.
         *
         * @param day The page shown by this fragment.
         * @return A new instance of fragment ChristmasCheerIntroFragment.
         */
        @JvmStatic
        fun newInstance(day: ChristmasCheerPage) =
                ChristmasCheerIntroFragment().apply {
                    // Keeps the page in the arguments bundle so the system can restore it when it
                    // recreates the fragment.
                    arguments = Bundle().apply {
                        putSerializable(ARG_DAY, day)
                    }
                }
    }
}
