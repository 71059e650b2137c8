/*
 * Gives an Activity typed access to the campaign pager screen's views by id. Each property runs
 * findViewById on every access with no caching, so code that reads one often should keep the
 * result in a local.
 */
package kotlinx.android.synthetic.main.activity_campaign_pager

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.views.CampaignPagerAnimatingBackground
import com.google.android.material.tabs.TabLayout

/**
 * Typed as the custom backdrop view, so the layout's view with this id must be one.
 */
val Activity.campaign_pager_animating_background: CampaignPagerAnimatingBackground
    get() = findViewById(R.id.campaign_pager_animating_background)

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

val Activity.campaign_pager_tab_layout: TabLayout
    get() = findViewById(R.id.campaign_pager_tab_layout)

val Activity.campaign_pager: ViewPager2
    get() = findViewById(R.id.campaign_pager)

val Activity.campaign_pager_hand_image: ImageView
    get() = findViewById(R.id.campaign_pager_hand_image)
