/*
 * Supplies ViewPager2 with one fragment per campaign page and picks the fragment class from each
 * page's type. Assigning pages refreshes the whole pager. Item ids combine position and type, so a
 * page whose type changes gets a new id and its fragment is rebuilt rather than reused.
 */
package au.com.pelladex.myraa.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.fragments.ChristmasCheerDayFragment
import au.com.pelladex.myraa.fragments.ChristmasCheerIntroFragment
import au.com.pelladex.myraa.fragments.ChristmasCheerLockedFragment
import au.com.pelladex.myraa.fragments.ChristmasCheerReadyToOpenFragment
import au.com.pelladex.myraa.viewmodels.PageType

class CampaignPageAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    var pages: List<ChristmasCheerPage> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * For example, position 3 with type ordinal 2 gives 302. Ids stay distinct while ordinals are
     * below 100.
     */
    override fun getItemId(position: Int): Long = position * 100L + getItemViewType(position)

    /**
     * Checks ids against the current pages only, so ids from replaced or retyped pages report
     * false and their fragments are dropped.
     */
    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val pageTypeValue = this.getItemViewType(position)

        return when (pageTypeValue) {
            PageType.INTRO.ordinal -> ChristmasCheerIntroFragment.newInstance(pages[position])
            PageType.LOCKED.ordinal -> ChristmasCheerLockedFragment.newInstance(pages[position])
            PageType.CAN_OPEN.ordinal -> ChristmasCheerReadyToOpenFragment.newInstance(pages[position])
            else -> ChristmasCheerDayFragment.newInstance(pages[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A page with no type is treated as locked, both for its fragment and for its id.
        val pageType = pages[position].type ?: PageType.LOCKED

        return pageType.ordinal
    }
}
