/*
 * Shows the campaign pages in a swipeable pager with a tab strip of indicator icons, and keeps
 * both in step with the page list that the view model publishes. onCreate injects dependencies,
 * sets up the pager, transformers and tab mediator, registers page callbacks, and then observes
 * the pages. Each page update replaces the adapter's list and rebuilds the tabs. Only the first
 * update either plays the hand hint animation or jumps to the requested page. Page selections are
 * reported to the view model, a drag stops the hint, and a successful reveal result with a nonzero
 * day opens that day's item.
 */
package au.com.pelladex.myraa.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.base.MyRAABaseActivity
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.data.Session
import au.com.pelladex.myraa.fragments.Animatable
import au.com.pelladex.myraa.utils.ScaleTransformer
import au.com.pelladex.myraa.utils.dpToPx
import au.com.pelladex.myraa.viewmodels.ChristmasCheerViewModel
import au.com.pelladex.myraa.viewmodels.PageType
import au.com.pelladex.myraa.views.ChristmasCheerPageIndicatorIcon
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.activity_campaign_pager.*
import javax.inject.Inject

class CampaignPagerActivity : MyRAABaseActivity(), Animatable {

    companion object {
        const val DAY_ID = "dayId"
        const val REVEAL_REQUEST_CODE = 1

        /**
         * The day id stored here is read back in onCreate as the requested page index, which is 0
         * when the extra is absent.
         */
        fun intent(context: Context, dayId: Int): Intent {
            val intent = Intent(context, CampaignPagerActivity::class.java)
            intent.putExtra(DAY_ID, dayId)
            return intent
        }
    }

    private lateinit var tabLayoutMediator: TabLayoutMediator
    private val viewModel: ChristmasCheerViewModel by viewModels()

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var competitionDataStore: ChristmasCheerCompetitionDataStore

    @Inject
    lateinit var config: FirebaseRemoteConfig

    @Inject
    lateinit var analyticsTracker: FirebaseAnalytics
    lateinit var adapter: CampaignPageAdapter

    lateinit var viewPager2CallBack: ViewPager2.OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_pager)
        // Injection has to come before refreshDataStore below, because reading the lateinit
        // competitionDataStore before injection would throw.
        applicationComponent().inject(this)
        setSupportActionBar(toolbar)
        competitionDataStore.refreshDataStore()
        // Auto-navigation only happens on the first pages update
        var shouldNavToPage = true
        val requestedPageIndex = intent.getIntExtra(DAY_ID, 0)
        adapter = CampaignPageAdapter(this)
        campaign_pager.adapter = adapter
        // Keeps two pages created on each side of the current one.
        campaign_pager.offscreenPageLimit = 2
        val compositePageTransformer = CompositePageTransformer()
        // Transformers run in the order they are added: first an 8 dp margin converted to pixels,
        // then a scale to 0.9.
        compositePageTransformer.addTransformer(MarginPageTransformer(dpToPx(this, 8).toInt()))
        compositePageTransformer.addTransformer(ScaleTransformer(0.9f))
        campaign_pager.setPageTransformer(compositePageTransformer)

        tabLayoutMediator = TabLayoutMediator(
            campaign_pager_tab_layout, campaign_pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.customView = ChristmasCheerPageIndicatorIcon(this@CampaignPagerActivity)
                // This lookup reads adapter.pages by position, so the mediator has to be
                // reattached after the pages change, as the observer below does.
                when (adapter.pages[position].type) {
                    PageType.CAN_OPEN -> (tab.customView as ChristmasCheerPageIndicatorIcon).showGiftImage()
                    PageType.INTRO -> {
                        tab.text = ""
                        (tab.customView as ChristmasCheerPageIndicatorIcon).hideGiftImage()
                    }
                    else -> {
                        // Ordinary pages are labelled with their position, so position 3 shows
                        // "3". CAN_OPEN tabs get the gift image and no text here.
                        tab.text = "$position"
                        (tab.customView as ChristmasCheerPageIndicatorIcon).hideGiftImage()
                    }
                }
            }
        )
        tabLayoutMediator.attach()

        // The callback is held in a field so that onDestroy can unregister the same instance.
        viewPager2CallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.onPageSelected(adapter.pages[position].id)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Starting a drag hides the hand hint, so the user's first swipe dismisses it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopAnimation()
                }
            }
        }
        campaign_pager.registerOnPageChangeCallback(viewPager2CallBack)
        campaign_pager.registerOnPageChangeCallback(campaign_pager_animating_background.pageChangeListener)

        viewModel.getPages().observe(this, object : Observer<List<ChristmasCheerPage>> {
            override fun onChanged(pages: List<ChristmasCheerPage>) {
                adapter.pages = pages
                // Detaching and reattaching makes the mediator rebuild every tab against the new
                // page list.
                tabLayoutMediator.detach()
                tabLayoutMediator.attach()
                if (shouldNavToPage) {
                    // The hint is shown only on a first viewing with no requested day. A nonzero
                    // requested index skips the hint even on a first viewing.
                    if (viewModel.isFirstTimeViewing() && requestedPageIndex == 0) {
                        startAnimation()
                        viewModel.setHasViewedFirstTime()
                    } else {
                        val pageIndex = viewModel.shouldAutoNavToPage(pages, requestedPageIndex)
                        // A returned index of 0 or less leaves the pager where it is. With 5
                        // pages, an index of 5 is logged and ignored. The jump is not
                        // smooth-scrolled.
                        if (pageIndex > 0) {
                            if (pageIndex < adapter.itemCount) {
                                campaign_pager.setCurrentItem(pageIndex, false)
                            } else {
                                Log.e("javaClass", "Page index is out of bounds for adapter.itemCount")
                            }
                        }
                    }
                    // Cleared after either branch, so later page updates never move the pager.
                    shouldNavToPage = false
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_christmas_cheer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_winners -> {
            Tracking.logEvent(analyticsTracker, "Christmas_Cheer_Winners_Pressed")
            // The winners link is opened only when some activity can handle it. Either way the
            // superclass result is returned.
            val webPage = Uri.parse(this.getString(R.string.winners_url))
            val intent = Intent(Intent.ACTION_VIEW, webPage)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            super.onOptionsItemSelected(item)
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Tracking.logScreenView(analyticsTracker, "ChristmasCheerPages")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both listeners that onCreate registered.
        campaign_pager.unregisterOnPageChangeCallback(viewPager2CallBack)
        campaign_pager.unregisterOnPageChangeCallback(campaign_pager_animating_background.pageChangeListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REVEAL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing result intent or a missing extra gives 0, which means no day was opened.
            val dayOpened = data?.getIntExtra("dayOpenedKey", 0) ?: 0
            if (dayOpened != 0) {
                viewModel.openItemForDay(dayOpened)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun startAnimation() {
        // Requires the hand image's drawable to be an AnimationDrawable.
        campaign_pager_hand_image.visibility = View.VISIBLE
        (campaign_pager_hand_image.drawable as AnimationDrawable).start()
    }

    override fun stopAnimation() {
        val anim = (campaign_pager_hand_image.drawable as AnimationDrawable)
        // The animation is stopped only if it is running, but the hand is hidden in every case.
        if (anim.isRunning) {
            anim.stop()
        }
        campaign_pager_hand_image.visibility = View.GONE
    }
}
