/*
 * Tests the campaign calendar of eleven pages, an intro then ten days. It is opened from the home
 * button, from a day link, and on a later visit after days have been opened. The expected state of
 * each day comes from the current campaign's start date in remote config and today's date in the
 * Adelaide zone, not from fixed dates. Opening a day starts the reveal activity for result, and
 * that result is handed back to the stopped calendar through its controller. One test writes
 * ChristmasCheerDataStore directly to act as an earlier visit.
 */
package au.com.pelladex.myraa.competitions;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.CampaignPagerActivity;
import au.com.pelladex.myraa.activities.ChristmasCheerRevealActivity;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.data.ChristmasCheerDataStore;
import au.com.pelladex.myraa.data.ChristmasCheerPage;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.PageType;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.List;

import org.joda.time.Days;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The Christmas Cheer calendar and revealing a day; which days are locked, ready or opened. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasCheerTest extends AppTestSupport {
    @Test
    public void calendarFromTheHomeButtonShowsTheCampaignDays() {
        MainActivity home = Screens.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.campaign_button_view).getVisibility());
        Screens.tap(home.findViewById(R.id.christmas_cheer_button));
        CampaignPagerActivity calendar = Screens.next(home, CampaignPagerActivity.class);
        List<ChristmasCheerPage> pages = pages(calendar);

        // day N is ready from the campaign's start date + N - 1 (remote config), later days are locked
        int ready = readyDays();
        // Page 0 is the intro, so day N sits at index N.
        assertEquals(PageType.INTRO, pages.get(0).getType());
        for (int day = 1; day <= 10; day++) {
            assertEquals("day " + day, day <= ready ? PageType.CAN_OPEN : PageType.LOCKED, pages.get(day).getType());
        }
        // the first visit shows the swipe hint instead of moving to a day
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.campaign_pager_hand_image).getVisibility());
        assertEquals(0, ((ViewPager2) calendar.findViewById(R.id.campaign_pager)).getCurrentItem());

        // Winners opens the club's web page in the browser, not the app's own link handler
        AppTestSupport.installBrowser();
        shadowOf(calendar).clickMenuItem(R.id.action_winners);
        Intent winners = shadowOf(calendar).getNextStartedActivity();
        assertEquals(calendar.getString(R.string.winners_url), winners.getDataString());
        // Every activity able to handle the winners intent must belong to another package.
        for (ResolveInfo handler : calendar.getPackageManager().queryIntentActivities(winners, 0)) {
            assertNotEquals(calendar.getPackageName(), handler.activityInfo.packageName);
        }
    }

    @Test
    public void revealADayFromItsLinkThenEnterItsCompetition() {
        ActivityController<CampaignPagerActivity> controller = Robolectric.buildActivity(CampaignPagerActivity.class,
                Screens.follow("https://www.motoring-club.example/christmasCheer?day=2")).setup();
        CampaignPagerActivity calendar = controller.get();
        pages(calendar);
        ViewPager2 pager = calendar.findViewById(R.id.campaign_pager);
        assertEquals(2, pager.getCurrentItem());

        // Unwrapping starts the reveal screen for result. Its recorded intent is kept so the
        // result can be delivered back later.
        Screens.tap(page(pager, 2).findViewById(R.id.unwrap_offer_button));
        ShadowActivity.IntentForResult unwrap = shadowOf(calendar).getNextStartedActivityForResult();
        // The calendar is paused and stopped while the reveal runs. It is restarted before the
        // result is delivered and resumed after, the order Android uses when a covering activity
        // returns a result.
        controller.pause().stop();
        ChristmasCheerRevealActivity reveal = AppTestSupport.start(ChristmasCheerRevealActivity.class, unwrap.intent);
        assertEquals("Bounce Inc", ((TextView) reveal.findViewById(R.id.reveal_title)).getText().toString());
        // Five seconds of main-looper time lets the reveal's timed changes finish, so the title is
        // expected fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1f, reveal.findViewById(R.id.reveal_title).getAlpha(), 0f);
        Screens.tap(reveal.findViewById(R.id.reveal_button));
        // The reveal tap must set RESULT_OK; that code is what gets passed back to the calendar.
        assertEquals(Activity.RESULT_OK, shadowOf(reveal).getResultCode());
        controller.restart();
        shadowOf(calendar).receiveResult(unwrap.intent, shadowOf(reveal).getResultCode(), shadowOf(reveal).getResultIntent());
        controller.resume();

        // The enter button appears on day 2 only once its page is rebound as opened, so it is
        // polled for.
        waitFor("day 2 to show opened", () -> page(pager, 2).findViewById(R.id.enter_competition_button) != null);
        assertEquals(PageType.OPENED, calendar.adapter.getPages().get(2).getType());
        Screens.tap(page(pager, 2).findViewById(R.id.enter_competition_button));
        Intent enter = shadowOf(calendar).getNextStartedActivity();
        CompetitionActivity screen = Screens.competition(enter);
        // -1 is the fallback when the extra is absent, so a missing ID fails the check.
        assertEquals(1341L, enter.getLongExtra(CompetitionActivity.COMPETITION_ID, -1));
        assertEquals(true, Screens.text(screen, R.id.competition_activity_title).startsWith("Christmas Cheer Day 2:"));
    }

    @Test
    public void openedDaysStayOpenedAndALaterVisitGoesToTheFirstReadyDayThenItsCompetitionAfterALogIn() {
        // Marking the first visit as seen and day 1 as opened before home loads acts as an earlier
        // visit.
        ChristmasCheerDataStore days = new ChristmasCheerDataStore(RuntimeEnvironment.getApplication());
        days.setHasViewedFirstTime(true);
        days.setItemOpened(1);
        MainActivity home = Screens.home();
        // ready days not yet opened
        waitFor("the unopened count", () -> home.findViewById(R.id.christmas_cheer_count).getVisibility() == View.VISIBLE);
        // Day 1 is already opened, so the badge counts the ready days less one. For example, 4
        // ready days show 3.
        assertEquals(String.valueOf(readyDays() - 1), Screens.text(home, R.id.christmas_cheer_count));
        Screens.tap(home.findViewById(R.id.christmas_cheer_button));
        CampaignPagerActivity calendar = Screens.next(home, CampaignPagerActivity.class);

        List<ChristmasCheerPage> pages = pages(calendar);
        assertEquals(PageType.OPENED, pages.get(1).getType());
        assertEquals(PageType.CAN_OPEN, pages.get(2).getType());
        // A returning visit moves to the first ready, unopened day, index 2 here, and the swipe
        // hint stays hidden.
        assertEquals(2, ((ViewPager2) calendar.findViewById(R.id.campaign_pager)).getCurrentItem());
        assertEquals(View.GONE, calendar.findViewById(R.id.campaign_pager_hand_image).getVisibility());

        // back home, log in from the card, then an opened day's competition shows with the member's name
        calendar.finish();
        Screens.tap(home.findViewById(R.id.my_card_login_button));
        AppTestSupport.logIn(shadowOf(home).getNextStartedActivity(), "40876512", "Koala88");
        Screens.tap(home.findViewById(R.id.christmas_cheer_button));
        CampaignPagerActivity again = Screens.next(home, CampaignPagerActivity.class);
        pages(again);
        // Day 1 is already opened, so its page offers the enter button directly, with no reveal.
        Screens.tap(page(again.findViewById(R.id.campaign_pager), 1).findViewById(R.id.enter_competition_button));
        CompetitionActivity screen = Screens.competition(shadowOf(again).getNextStartedActivity());
        assertEquals(true, Screens.text(screen, R.id.competition_activity_title).startsWith("Christmas Cheer Day 1:"));
        waitFor("the member's name", () -> "Hi Liam".equals(Screens.text(screen, R.id.competition_activity_logged_in_name_view)));
    }

    private static List<ChristmasCheerPage> pages(CampaignPagerActivity calendar) {
        // Waits until the adapter holds all eleven pages, the intro plus ten days, before reading
        // them.
        waitFor("the calendar", () -> calendar.adapter.getItemCount() == 11);
        return calendar.adapter.getPages();
    }

    /** The view of the calendar's page at this position. */
    private static View page(ViewPager2 pager, int position) {
        // ViewPager2's first child is its internal RecyclerView. A page's view exists only once a
        // holder is bound at that position, so it is polled for.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor("page " + position, () -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The days the campaign of the app's remote config has made ready by today, at most 10. */
    private static int readyDays() {
        // Counts whole days from the campaign start to today, both at start of day, plus one, so
        // the start date itself is day 1. A start three days ago gives 3 + 1 = 4; a start tomorrow
        // gives -1 + 1 = 0.
        int days = Days.daysBetween(MyRAARemoteConfig.currentCampaign(FirebaseRemoteConfig.getInstance()).getStartDate().withTimeAtStartOfDay(),
                MyRAAUtils.todayAdelaide().withTimeAtStartOfDay()).getDays() + 1;
        // Clamping keeps the result at 0 before the campaign starts and at 10 once every day is
        // reachable.
        return Math.max(0, Math.min(10, days));
    }
}
