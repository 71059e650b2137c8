/*
 * Builds and classifies the pages of a day-by-day calendar campaign. It takes the campaign start
 * date from remote config, the set of opened day numbers from the data store, and today's Adelaide
 * date. Every new emission of the store's openedItems re-maps both the page list and the unopened
 * count, so recording a day through openItemForDay refreshes both. The selected page, the
 * first-view flag and whether the campaign is visible are also held here.
 */
package au.com.pelladex.myraa.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import au.com.pelladex.myraa.data.ChristmasCheerDataStore
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.data.createPageData
import au.com.pelladex.myraa.utils.MyRAARemoteConfig
import au.com.pelladex.myraa.utils.MyRAAUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.Days
import org.joda.time.Interval

import kotlin.math.max

/**
 * The default arguments let the class be built with only the Application, while tests can pass
 * their own store and config.
 */
class ChristmasCheerViewModel @JvmOverloads constructor(application: Application,
                              val dataStore: ChristmasCheerDataStore =
                                      ChristmasCheerDataStore(application),
                              val config: FirebaseRemoteConfig =
                                      FirebaseRemoteConfig.getInstance()) : AndroidViewModel(application) {
    /**
     * Starts at index 0, which getPageType treats as the intro page unless it has been opened.
     */
    private val _selectedPage = MutableLiveData(0)
    val selectedPage: LiveData<Int> = _selectedPage

    fun onPageSelected(position: Int) {
        _selectedPage.value = position
    }

    /**
     * Each emission rebuilds the whole list from createPageData, so page types and dates always
     * match the latest opened set.
     */
    fun getPages(): LiveData<List<ChristmasCheerPage>> {
        return Transformations.map(dataStore.openedItems) { openedSet ->
            val pages = createPageData()
            pages.forEachIndexed { index, page ->
                page.type = getPageType(index, openedSet)

                page.date = dateForDay(index)
            }
            pages
        }
    }

    fun openItemForDay(day: Int) {
        dataStore.setItemOpened(day)
    }

    fun unopenedItemCount(): LiveData<Int> {
        return Transformations.map(dataStore.openedItems) {
            // For example, campaign day 4 with one opened item gives 3. The result is clamped so
            // it never goes below 0.
            max(0, currentCampaignDay() - it.size)
        }
    }

    /**
     * The opened check runs first, so an opened page stays OPENED even when no campaign is found.
     * Days are matched as decimal strings. Without a start date, every page other than 0 is
     * LOCKED. Otherwise a page can be opened once today's date is on or after the page's date,
     * ignoring the time of day.
     */
    fun getPageType(pageIndex: Int, openedDays: Set<String>): PageType {
        for (openedDay in openedDays) {
            if (openedDay == pageIndex.toString()) {
                return PageType.OPENED
            }
        }
        val pageDate = dateForDay(pageIndex)
        return when {
            pageIndex == 0 -> PageType.INTRO
            pageDate == null -> PageType.LOCKED
            DateTimeComparator.getDateOnlyInstance().compare(MyRAAUtils.todayAdelaide(), dateForDay(pageIndex)) >= 0 -> PageType.CAN_OPEN
            else -> PageType.LOCKED
        }
    }

    fun campaignIsActive(): Boolean {
        MyRAARemoteConfig.currentCampaign(config)?.let {
            // One day is added to the end date so that the whole final day falls inside the
            // half-open interval.
            val interval = Interval(it.visibleDate, it.endDate.plusDays(1))
            return interval.containsNow()
        }
        return false
    }

    fun isFirstTimeViewing(): Boolean {
        return !dataStore.hasViewedFirstTime
    }

    fun setHasViewedFirstTime() {
        dataStore.hasViewedFirstTime = true
    }

    fun shouldAutoNavToPage(pages: List<ChristmasCheerPage>, initialIndexRequested: Int): Int {
        return if (initialIndexRequested > 0) {
            initialIndexRequested
        } else {
            // If no page can be opened yet, this falls back to 0, the intro page.
            pages.firstOrNull { it.type == PageType.CAN_OPEN }?.id ?: 0
        }
    }

    private fun dateForDay(day: Int): DateTime? {
        MyRAARemoteConfig.currentCampaign(config)?.let {
            // Day 1 maps to the start date itself, so day 3 is the start date plus two days, and
            // index 0 falls the day before the start.
            return it.startDate?.withTimeAtStartOfDay()?.plusDays(day - 1)
        }
        return null
    }

    /**
     * Returns 0 when there is no current campaign
     */
    private fun currentCampaignDay(): Int {
        return try {
            val startDate = MyRAARemoteConfig.currentCampaign(config)?.startDate?.withTimeAtStartOfDay()
            // Today is capped at the start plus 9 days, so the count never goes above 10.
            val endDate = startDate?.plusDays(9)
            var today = MyRAAUtils.todayAdelaide().withTimeAtStartOfDay()
            if (today.isAfter(endDate)) today = endDate
            // A null start date makes Joda throw IllegalArgumentException, which is caught below
            // and gives 0. For example, today equal to the start plus 3 days gives day 4.
            val daysBetween = Days.daysBetween(startDate, today)
            daysBetween.days + 1
        } catch (e: IllegalArgumentException ) {
            Log.e(ChristmasCheerViewModel::class.java.simpleName, "Campaign not active", e)
            0
        }
    }
}
