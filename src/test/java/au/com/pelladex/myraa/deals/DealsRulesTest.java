/*
 * Robolectric tests for the deals screens, built on the DealsScreens helpers and on
 * AppTestSupport's start, waitFor, awaitRemoteConfig and logIn. Each test opens a screen and acts
 * through taps that idle the main looper. Because lists, dialogs and toggles update
 * asynchronously, each test then polls with waitFor before asserting. The tests cover how filters
 * combine, search ranking, time-frame text, favourites and the favourites slider, error paths on
 * the deal and location pages, and the savings screen after one member logs out and another logs
 * in.
 */
package au.com.pelladex.myraa.deals;

import static au.com.pelladex.myraa.deals.DealsScreens.offerRow;
import static au.com.pelladex.myraa.deals.DealsScreens.offerTitles;
import static au.com.pelladex.myraa.deals.DealsScreens.tap;
import static au.com.pelladex.myraa.deals.DealsScreens.tapFilter;
import static au.com.pelladex.myraa.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.FilteredSearchActivity;
import au.com.pelladex.myraa.activities.LocationActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.utils.AfterTextChangeWatcher;
import au.com.pelladex.myraa.utils.OfferListAdapter;
import au.com.pelladex.myraa.utils.OfferListItem;
import au.com.pelladex.myraa.viewmodels.TimeViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * AppTestSupport supplies the shared waiting and launching steps, so each test only chains screen
 * actions and checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsRulesTest extends AppTestSupport {

    @Test
    public void categoriesCombineButAllRedHotAndFavouritesStandAlone() {
        MainActivity home = DealsScreens.openDeals();
        // The filter panel's recycler only exists once this menu item has opened it, and tapFilter
        // reads that recycler.
        shadowOf(home).clickMenuItem(R.id.action_filter);
        tapFilter(home, "Automotive");
        tapFilter(home, "Entertainment");
        // Two categories selected together give 6 of the 12 offers, so categories add to each
        // other rather than narrowing.
        waitFor("two categories", () -> offerTitles(home).size() == 6);
        // Red hot specials replaces the category selection instead of combining with it, which
        // leaves these 4 offers in this order.
        tapFilter(home, "Red hot specials");
        waitFor("the red hot specials", () -> offerTitles(home).size() == 4);
        assertEquals(Arrays.asList("Adult movie tickets for $12.50", "20% off cabin stays", "First month for $19", "$10 off a premium hand wash"),
                offerTitles(home));
        // Index 2 of getCompoundDrawables is the right-hand drawable, so a null here means the
        // Automotive row lost its right-side mark when red hot specials took over.
        assertNull(((TextView) withText(home.findViewById(R.id.filter_recycler_view), "Automotive")).getCompoundDrawables()[2]);
        tapFilter(home, "Red hot specials");
        // Turning red hot specials off again returns the full list of 12, not the two categories
        // chosen before it.
        waitFor("all deals again", () -> offerTitles(home).size() == 12);
        tapFilter(home, "Travel & holidays");
        waitFor("one category", () -> offerTitles(home).size() == 2);
        // Reset clears the single category too, so the count goes from 2 back to 12.
        shadowOf(home).clickMenuItem(R.id.action_reset_filter);
        waitFor("all deals after reset", () -> offerTitles(home).size() == 12);
    }

    @Test
    public void searchRanksEarlierMatchesFirstAndASpaceMatchesAnyRun() {
        // The search activity is started only after remote config has arrived.
        awaitRemoteConfig();
        FilteredSearchActivity search = start(FilteredSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilteredSearchActivity.class));
        // The SearchView sits in the toolbar menu, which is inflated after the activity starts, so
        // the menu item is awaited before it is read.
        waitFor("the search field", () -> ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter) != null);
        SearchView field = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter).getActionView();
        RecyclerView results = search.findViewById(R.id.list);
        View noResults = search.findViewById(R.id.noSearchResultsView);

        field.setQuery("tickets", false);
        // Both counts are checked because the adapter's data can change before the rows are laid
        // out, and getChildAt needs the laid-out rows.
        waitFor("two results", () -> results.getAdapter().getItemCount() == 2 && results.getChildCount() == 2);
        // The order of the children is asserted, not just which titles are present, because this
        // is where the earlier-match ranking shows.
        assertNotNull(withText(results.getChildAt(0), "2-for-1 Friday night shows"));
        assertNotNull(withText(results.getChildAt(1), "Adult movie tickets for $12.50"));

        // A query with a space in it still matches, and it leaves only the Friday shows deal.
        field.setQuery("show out", false);
        waitFor("one result", () -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertNotNull(withText(results.getChildAt(0), "2-for-1 Friday night shows"));

        field.setQuery("snorkel", false);
        // An empty result shows the separate noSearchResultsView, so the test waits on that view
        // rather than on the adapter count.
        waitFor("no results", () -> noResults.getVisibility() == View.VISIBLE);
    }

    @Test
    public void timeFrameTextCountsWholeDaysFromTodayUnlessTheServerGivesOne() {
        // This builds local midnight of today, the reference point from which whole days are
        // counted.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // One day is 86,400,000 ms.
        long day = 24 * 60 * 60 * 1000L;
        long today = midnight.getTimeInMillis();
        Date now = new Date();
        // One millisecond before today's midnight, with no server text, reads as expired.
        assertEquals("Expired", TimeViewModel.getTimeframeDisplayString(now, new Date(today - 1), null));
        // 23:59:59.999 today gives "Last day", and an empty server string is treated the same as
        // null.
        assertEquals("Last day", TimeViewModel.getTimeframeDisplayString(now, new Date(today + day - 1), ""));
        // Tomorrow at noon is 1.5 days from midnight and shows as "1 day left", so the part day is
        // dropped.
        assertEquals("1 day left", TimeViewModel.getTimeframeDisplayString(now, new Date(today + day + day / 2), null));
        assertEquals("5 days left", TimeViewModel.getTimeframeDisplayString(now, new Date(today + 5 * day), null));
        // Server text takes precedence even for a date that has already passed.
        assertEquals("Ends Sunday", TimeViewModel.getTimeframeDisplayString(now, new Date(today - day), "Ends Sunday"));
    }

    @Test
    public void favouritesAreKeptByPartnerAndMoreThanTwoGetASlider() {
        MainActivity home = DealsScreens.openDeals();
        tap(offerRow(home, "20% off a logbook service"));
        // Robolectric only records the intent from the row tap, so the test launches the deal
        // activity from that intent itself.
        DealsProductActivity deal = start(DealsProductActivity.class, shadowOf(home).getNextStartedActivity());
        View heart = deal.findViewById(R.id.deals_product_activity_favourite_toggle);
        // The heart is tapped only after the loading view is gone, meaning the deal has been
        // fetched.
        waitFor("the deal", () -> deal.findViewById(R.id.deals_product_activity_loading).getVisibility() == View.GONE);
        tap(heart);
        waitFor("the heart on", heart::isSelected);
        tap(heart);
        waitFor("the heart off", () -> !heart.isSelected());
        // Toggling on, off and on again leaves this deal favourited for the checks that follow.
        tap(heart);
        waitFor("the heart on again", heart::isSelected);

        // Favouriting one deal also marks another deal of the same partner in the home list.
        waitFor("the other deal of the partner", () -> DealsScreens.offer(home, "Free wheel alignment with 4 tyres").isFavorited());
        // At this point two deals are favourited and there is no slider yet.
        assertFalse(sliderShown(home));
        // A third favourite, tapped from the list row's own heart, brings in the slider.
        tap(offerRow(home, "Adult movie tickets for $12.50").findViewById(R.id.deal_list_item_view_fav_toggle));
        waitFor("the favourites slider", () -> sliderShown(home));
        OfferListItem.OfferSlider slider = (OfferListItem.OfferSlider) adapter(home).getDataSet().get(1);
        // The slider holds 4 deals.
        assertEquals(4, slider.getDealsSliderList().size());
    }

    @Test
    public void dealWithoutCallToActionShowsTheCardAndWithoutBrowserWarns() {
        awaitRemoteConfig();
        // The deal page is opened directly by its OFFER_ID extra instead of through the list.
        DealsProductActivity deal = start(DealsProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealsProductActivity.class).putExtra("OFFER_ID", 1002L));
        waitFor("the deal", () -> deal.findViewById(R.id.deals_product_activity_loading).getVisibility() == View.GONE);
        tap(deal.findViewById(R.id.deals_product_call_to_action_button));
        // Without a call to action, the button shows a fragment tagged "card".
        waitFor("the card", () -> deal.getSupportFragmentManager().findFragmentByTag("card") != null);
        tap(deal.findViewById(R.id.deals_product_activity_website));
        // With no activity available to open the website, a dialog with this text is shown and
        // nothing is started.
        assertEquals("Could not verify URL", message());
        assertNull(shadowOf(deal).getNextStartedActivity());
    }

    @Test
    public void dealMissingAfterARefreshIsReported() {
        awaitRemoteConfig();
        DealsProductActivity deal = start(DealsProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealsProductActivity.class).putExtra("OFFER_ID", 1014L));
        // Offer 1014 leads to an error dialog rather than a loaded deal.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Unable to find deal", message());
        // Pressing the dialog's positive button finishes the deal page.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the deal page to close", deal::isFinishing);
    }

    @Test
    public void directionsWithoutMapsSayItIsMissing() {
        awaitRemoteConfig();
        LocationActivity locations = start(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("OFFER_ID", 1001L));
        // The list view is checked for null first because findViewById returns null until the
        // activity's layout holds it.
        waitFor("the locations", () -> locations.findViewById(R.id.list) != null
                && ((RecyclerView) locations.findViewById(R.id.list)).getChildCount() == 2);
        RecyclerView list = locations.findViewById(R.id.list);
        tap(list.getChildAt(1).findViewById(R.id.location_list_item_directions_button));
        // DealsScreens.installMaps is not called here, so no app is registered for the navigation
        // intent, and the app shows a toast instead of starting an activity.
        assertEquals("Google Maps app not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(locations).getNextStartedActivity());
    }

    private static OfferListAdapter adapter(MainActivity home) {
        return (OfferListAdapter) ((RecyclerView) home.findViewById(R.id.dealsRecyclerView)).getAdapter();
    }

    private static boolean sliderShown(MainActivity home) {
        // This is true only when position 1 of the data set holds the slider. List.get throws if
        // the data set has fewer than two items.
        return adapter(home).getDataSet().get(1) instanceof OfferListItem.OfferSlider;
    }

    private static String message() {
        // This reads the message text of the most recent dialog, and it fails with a
        // NullPointerException if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** After one member logs out and another logs in, nothing of the first member shows again. */
    @Test
    public void mySavingsAfterAMemberSwitchShowsOnlyTheNewMember() {
        MainActivity home = DealsScreens.homeAfterTapping(DealsScreens.SAVINGS_TILE);
        MySavingsActivity savings = start(MySavingsActivity.class, shadowOf(home).getNextStartedActivity());
        View loggedOut = savings.findViewById(R.id.my_savings_logged_out);
        TextView name = savings.findViewById(R.id.my_savings_member_name);
        waitFor("the log-in prompt", () -> loggedOut.getVisibility() == View.VISIBLE);
        tap(savings.findViewById(R.id.my_savings_login_button));
        // logIn completes the log-in activity that the button started, using that member's
        // credentials.
        logIn(shadowOf(savings).getNextStartedActivity(), "31024567", "Summer24");
        waitFor("the first member's name", () -> name.getText().toString().equals("Olivia Hartley"));

        // Logging out through a fresh Session, outside the savings screen, checks that the open
        // screen reacts to a session change made elsewhere.
        new Session(RuntimeEnvironment.getApplication(), FirebaseAnalytics.getInstance(savings)).loggedOut();
        waitFor("the log-in prompt again", () -> loggedOut.getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        // The watcher records every text the name view shows from now on, so a brief reappearance
        // of the first member's name is caught even if it is overwritten later.
        name.addTextChangedListener(new AfterTextChangeWatcher(shown -> {
            names.add(String.valueOf(shown));
            return Unit.INSTANCE;
        }));
        tap(savings.findViewById(R.id.my_savings_login_button));
        logIn(shadowOf(savings).getNextStartedActivity(), "40876512", "Koala88");
        View list = savings.findViewById(R.id.my_savings_list);
        // The test waits for both the second member's amount and name, so the assertions below run
        // against a fully updated screen.
        waitFor("the second member's savings", () -> withText(list, "$122.00") != null && name.getText().toString().equals("Liam Nguyen"));
        // The recorded names are the failure message, so a failure shows which texts passed
        // through the view.
        assertFalse(names.toString(), names.contains("Olivia Hartley"));
        // The first member's savings amount is absent from the list.
        assertNull(withText(list, "$753.35"));
    }
}
