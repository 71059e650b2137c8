package au.com.pelladex.myraa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import au.com.pelladex.myraa.utils.activityExt.handleOnCreateAnimationDepth
import au.com.pelladex.myraa.R

/**
 * Fragment with a toolbar.
 *
 * To use it, return your content from [onCreateContentView]; it is added to the container with ID `content_area`.
 *
 * To customise your toolbar, override [onViewCreated] and modify the toolbar directly.
 *
 * If the fragment is shown within an activity, the toolbar will be set as the activity's action bar
 * when your fragment's view is created & 'unset' when it's destroyed.
 */
abstract class ToolbarFragment : Fragment() {
    private var selfAppCompatActionBar: ActionBar? = null

    protected val appCompatActivity: AppCompatActivity
        get() = activity as AppCompatActivity

    /**
     * This is null before the view is created and after it is destroyed.
     */
    val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.invalidateOptionsMenu()
        setHasOptionsMenu(true)

        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
            ViewCompat.setAccessibilityHeading(this, true)
            ViewCompat.setScreenReaderFocusable(this, true)

            appCompatActivity.setSupportActionBar(this)
            // This records the action bar built from this fragment's toolbar. onDestroyView uses
            // it to tell whether another fragment has since installed its own.
            selfAppCompatActionBar = appCompatActivity.supportActionBar
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The action bar is cleared only if it is still ours, so a fragment destroyed later cannot
        // remove a newer fragment's toolbar.
        if (selfAppCompatActionBar == appCompatActivity.supportActionBar) {
            appCompatActivity.setSupportActionBar(null)
        }
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * This is final, so subclasses supply content only through onCreateContentView. That content
     * is inflated against content_area to get its layout params.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(au.com.pelladex.myraa.R.layout.fragment_toolbar, container, false)
        val frameLayout = fragmentView.findViewById<ViewGroup>(au.com.pelladex.myraa.R.id.content_area)
        // The returned view must not already have a parent, or addView throws.
        frameLayout.addView(onCreateContentView(inflater, frameLayout, savedInstanceState))
        return fragmentView
    }

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain the toolbar. If it doesn't, the null lookup fails at the
        // non-null Toolbar parameter.
        onViewCreated(view, requireView().findViewById(R.id.toolbar), savedInstanceState)
    }

    @CallSuper
    open fun onViewCreated(view: View, toolbar: Toolbar, savedInstanceState: Bundle?) {}

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        handleOnCreateAnimationDepth(transit, enter, nextAnim)
        return super.onCreateAnimation(transit, enter, nextAnim)
    }
}
