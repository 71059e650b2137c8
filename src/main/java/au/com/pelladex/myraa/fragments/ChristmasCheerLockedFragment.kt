/*
 * Shows one page that is still locked: its opening date as text and its unopened image, both read
 * from the page passed to newInstance. The page is stored in the arguments Bundle and read back in
 * onCreate. In onViewCreated it starts watching selectedPage on a view model shared across the
 * activity. When the selected id matches this page's id, it reveals the image and plays a
 * fade-and-slide animation. On any other id it cancels the animation and hides the image.
 */
package au.com.pelladex.myraa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.utils.toStringWithDaySuffix
import au.com.pelladex.myraa.utils.activityExt.setOptionalDrawableRes
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel

/**
 * Key used by both newInstance and onCreate, so the two must agree for the page to be found again.
 */
private const val ARG_DAY = "day"

/**
 * A simple [Fragment] subclass.
 * Use the [ChristmasCheerLockedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChristmasCheerLockedFragment : Fragment(), Animatable {
    /**
     * Scoped to the activity, so every page fragment in that activity observes the same
     * selectedPage value.
     */
    val viewModel: ChristmasCheerViewModel by activityViewModels()

    /**
     * Stays null when the fragment is created without arguments; the date text, image and id match
     * are then skipped.
     */
    private var day: ChristmasCheerPage? = null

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
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_christmas_cheer_locked, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so callbacks only arrive while the view exists, which the
        // view!! calls in startAnimation and stopAnimation rely on.
        viewModel.selectedPage.observe(viewLifecycleOwner, Observer {
            // For example, if selectedPage changes to 5 and this page's id is 5, the image appears
            // and animates; any other value hides it.
            if (it == day?.id) {
                startAnimation()
            } else {
                stopAnimation()
            }
        })

        // Runs only when both the page and its date are non-null; otherwise the layout's own text
        // is left in place.
        day?.date?.run {
            view.findViewById<TextView>(R.id.day_opening_date)
                .text = getString(R.string.christmas_cheer_coming_soon_reveals, toStringWithDaySuffix())
        }

        day?.run {
            val unopenedImageResId = unopenedImageResId
            view.findViewById<AppCompatImageView>(R.id.locked_imageview).setOptionalDrawableRes(unopenedImageResId)
        }
    }

    override fun startAnimation() {
        view!!.findViewById<AppCompatImageView>(R.id.locked_imageview).apply {
            // Made visible before animating, because stopAnimation hides the view.
            isVisible = true
            startAnimation(
                AnimationUtils.loadAnimation(this@ChristmasCheerLockedFragment.context, R.anim.fade_and_slide_from_top)
            )
        }
    }

    override fun stopAnimation() {
        view!!.findViewById<AppCompatImageView>(R.id.locked_imageview).run {
            // Cancels, resets and clears only an animation that has started, so the next
            // startAnimation begins from the first frame.
            if (animation != null && animation.hasStarted()) {
                animation.cancel()
                animation.reset()
                clearAnimation()
            }
        }
        // Hidden whether or not an animation was running, so an unselected locked page never shows
        // its image.
        view!!.findViewById<AppCompatImageView>(R.id.locked_imageview).apply {
            isVisible = false
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param day day.
         * @return A new instance of fragment ChristmasCheerLockedFragment.
         */
        @JvmStatic
        fun newInstance(day: ChristmasCheerPage) =
            ChristmasCheerLockedFragment().apply {
                // Kept in arguments so the page is restored when the system recreates the
                // fragment.
                arguments = Bundle().apply {
                    putSerializable(ARG_DAY, day)
                }
            }
    }
}
