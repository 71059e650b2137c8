/*
 * Covers two start-up rules: how version strings compare for the minimum-version lockout, and the
 * app tour opened from More, paged to the end and closed with Done. The comparison is checked
 * directly on MyRAARemoteConfig. The tour is started from the intent the More screen's row
 * produced.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    /** The lockout rule: only a minimum version above this app's (1.6.16) locks it out. */
    @Test
    public void onlyANewerMinimumVersionLocksTheAppOut() {
        // Parts compare as numbers, not as text: 1.10.0 is above 1.6.16 and 1.6.9 is below it, the
        // reverse of string order. "1.6", with fewer parts, is below 1.6.16.
        assertTrue(MyRAARemoteConfig.versionCompare("1.6.17", "1.6.16") > 0);
        assertTrue(MyRAARemoteConfig.versionCompare("1.10.0", "1.6.16") > 0);
        assertTrue(MyRAARemoteConfig.versionCompare("2", "1.6.16") > 0);
        assertEquals(0, MyRAARemoteConfig.versionCompare("1.6.16", "1.6.16"));
        assertTrue(MyRAARemoteConfig.versionCompare("1.6.9", "1.6.16") < 0);
        assertTrue(MyRAARemoteConfig.versionCompare("1.6", "1.6.16") < 0);
    }

    /** More > App tour, paged through to Done, which stops the first-run tour. */
    @Test
    public void appTourFromMorePagesThroughToDone() {
        // Screens.home gives the home screen, where tapping the text "More" and then "App tour"
        // starts the tour.
        MainActivity home = Screens.home();
        Screens.tap(home, "More");
        Screens.tap(home, "App tour");
        AppTourActivity tour = start(AppTourActivity.class, Screens.started());
        ViewPager pager = tour.findViewById(R.id.app_tour_view_pager);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages > 1);
        // Each Next press must move the pager one page, to page 1 after the first press and up to
        // pages - 1. The one-second idle lets the page change settle before the check.
        for (int page = 1; page < pages; page++) {
            int next = page;
            Screens.click(tour, R.id.app_tour_next_button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(next, pager.getCurrentItem());
        }
        Screens.click(tour, R.id.app_tour_done_button);
        assertTrue(tour.isFinishing());
        // Done finishes the tour and clears the session's show-tour flag, which is what stops the
        // first-run tour.
        assertFalse(Screens.session().getShowTour());
    }
}
