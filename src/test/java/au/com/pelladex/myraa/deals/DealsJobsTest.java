/*
 * Runs the deals features end to end under Robolectric. These are the list opened from the home
 * tile with its category and favourites filters, search, a deal's page and the intents each of its
 * actions starts, and a deal linked by id that is missing from the cached list. Partner and shop
 * locations that open directions in maps, one partner's own list, and the savings screen behind a
 * login are covered too. DealsScreens opens the home screen and reads rows by offer title. The
 * helpers inherited from AppTestSupport start each following activity from the intent the previous
 * one recorded and poll with waitFor. Outside actions are checked by the intents that are queued,
 * never by running another app.
 */
package au.com.pelladex.myraa.deals;

import static au.com.pelladex.myraa.deals.DealsScreens.offerRow;
import static au.com.pelladex.myraa.deals.DealsScreens.offerTitles;
import static au.com.pelladex.myraa.deals.DealsScreens.tap;
import static au.com.pelladex.myraa.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.DealsListActivity;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.DeepLinkActivity;
import au.com.pelladex.myraa.activities.FavoritesActivity;
import au.com.pelladex.myraa.activities.FilteredSearchActivity;
import au.com.pelladex.myraa.activities.LocationActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.ShopLocationsActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test builds its screens fresh, and state carries between steps only through recorded
 * intents and the app's shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsJobsTest extends AppTestSupport {

    @Test
    public void browseDealsFromHomeTileAndFilterByCategory() {
        MainActivity home = DealsScreens.openDeals();
        // Before filtering, the list holds 12 offers.
        assertEquals(12, offerTitles(home).size());
        // clickMenuItem sends the menu item to the activity as if it had been selected from the
        // toolbar.
        shadowOf(home).clickMenuItem(R.id.action_filter);
        DealsScreens.tapFilter(home, "Automotive");
        // The chosen category applies only once done is tapped, and the list then reloads, so the
        // test waits for the new count.
        tap(home.findViewById(R.id.filter_done_button));
        waitFor("the automotive deals", () -> offerTitles(home).size() == 3);
        // The three automotive titles must appear in this exact order.
        assertEquals(Arrays.asList("20% off a logbook service", "$10 off a premium hand wash", "Free wheel alignment with 4 tyres"),
                offerTitles(home));
        // withText searches the row's views for one showing exactly this text.
        assertNotNull(withText(offerRow(home, "$10 off a premium hand wash"), "40 days left"));
        ImageView picture = offerRow(home, "$10 off a premium hand wash").findViewById(R.id.deal_list_item_view_image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture is checked as both visible and holding a drawable, so the image must
        // actually have loaded.
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void searchDealsFromDealsMenuAndOpenOne() {
        MainActivity home = DealsScreens.openDeals();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        // The search menu item only records an intent, so the test starts FilteredSearchActivity
        // from it.
        FilteredSearchActivity search = start(FilteredSearchActivity.class, searchIntent);
        waitFor("the search field", () -> ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter) != null);
        // On this screen the action_filter menu item holds the SearchView. The test waits for that
        // item first because the toolbar menu is built after the activity starts.
        SearchView field = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter).getActionView();
        // Passing false for submit filters the list as if the query were typed, without submitting
        // it.
        field.setQuery("cinema", false);
        RecyclerView results = search.findViewById(R.id.list);
        // Both the adapter count and the child count must be 1 before getChildAt(0) is read, so
        // the row is laid out and not just counted.
        waitFor("one result", () -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        View row = results.getChildAt(0);
        assertNotNull(withText(row, "Adult movie tickets for $12.50"));
        tap(row);
        Intent deal = shadowOf(search).getNextStartedActivity();
        assertEquals(DealsProductActivity.class.getName(), deal.getComponent().getClassName());
        // The deal screen is told which offer to show through OFFER_ID, with -1 standing for a
        // missing extra.
        assertEquals(1004L, deal.getLongExtra("OFFER_ID", -1));
        // The search screen closes itself once it hands over to the deal.
        assertTrue(search.isFinishing());
    }

    @Test
    public void viewDealFromListWithItsWebsitePhoneTermsShareAndCallToAction() {
        MainActivity home = DealsScreens.openDeals();
        tap(offerRow(home, "20% off a logbook service"));
        DealsProductActivity deal = start(DealsProductActivity.class, shadowOf(home).getNextStartedActivity());
        // The loading view becoming GONE shows that the deal has been filled in.
        waitFor("the deal", () -> deal.findViewById(R.id.deals_product_activity_loading).getVisibility() == View.GONE);
        assertEquals("20% off a logbook service", text(deal, R.id.deals_product_activity_title_main));
        // The subtitle shows two lines joined by a newline.
        assertEquals("Show your card in store\nSave 20%", text(deal, R.id.deals_product_activity_subtitle));
        assertEquals("Ends in 60 days", text(deal, R.id.deals_product_activity_timeframe));

        // installBrowser runs before the website tap. That tap's intent carries the partner's site
        // as its data.
        installBrowser();
        tap(deal.findViewById(R.id.deals_product_activity_website));
        assertEquals(Uri.parse("https://www.torrenstyre.example"), shadowOf(deal).getNextStartedActivity().getData());

        tap(deal.findViewById(R.id.deals_product_activity_phone));
        // The phone tap first asks for confirmation, and the dialog's positive button is what
        // starts ACTION_DIAL with the number.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(deal).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:(08) 5550 2101"), dial.getData());

        tap(deal.findViewById(R.id.deals_product_activity_terms));
        Intent terms = shadowOf(deal).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms open in WebViewActivity as inline HTML passed in the HTML extra.
        assertTrue(terms.getStringExtra("HTML").startsWith("<p>Members only."));

        shadowOf(deal).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser, and the ACTION_SEND intent it wraps sits in
        // EXTRA_INTENT.
        Intent share = shadowOf(deal).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the offers address followed by the first line of the subtitle shown
        // above.
        assertEquals("https://www.motoring-club.example/offers/Show your card in store", share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("Book a service", text(deal, R.id.deals_product_call_to_action_button));
        tap(deal.findViewById(R.id.deals_product_call_to_action_button));
        assertEquals(Uri.parse("https://www.torrenstyre.example/book"), shadowOf(deal).getNextStartedActivity().getData());
    }

    @Test
    public void dealLinkedByIdOutsideTheCachedListIsFetchedAndShown() {
        awaitRemoteConfig();
        // Storing an empty offers result means offer 1010 cannot be found in the cache. commit
        // writes it synchronously, so it is in place before the link is handled.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("offers_result", "{\"offers\":[],\"partners\":[],\"categories\":[]}").commit();
        DeepLinkActivity link = start(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motoring-club.example/offer?offerId=1010")));
        Intent started;
        // The link may start other screens first, so intents are taken off the queue until the
        // deal screen's intent appears.
        do {
            started = shadowOf(link).getNextStartedActivity();
        } while (!DealsProductActivity.class.getName().equals(started.getComponent().getClassName()));
        DealsProductActivity deal = start(DealsProductActivity.class, started);
        waitFor("the deal", () -> "Free tasting with any valley tour".equals(text(deal, R.id.deals_product_activity_title_main)));
        // The fetched deal shows without an error dialog, and the screen does not close.
        assertTrue(!deal.isFinishing() && ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void favouritePartnerFromListAndSeeFavourites() {
        MainActivity home = DealsScreens.openDeals();
        tap(offerRow(home, "Adult movie tickets for $12.50").findViewById(R.id.deal_list_item_view_fav_toggle));
        // The heart's selected state changes only after the tap is handled, so the test waits for
        // it.
        waitFor("the heart", () -> offerRow(home, "Adult movie tickets for $12.50").findViewById(R.id.deal_list_item_view_fav_toggle).isSelected());
        shadowOf(home).clickMenuItem(R.id.action_filter);
        DealsScreens.tapFilter(home, "Favourites");
        // The favourites filter shows both offers of the partner whose heart was tapped, the same
        // two that partner 103's own list shows below.
        waitFor("the favourites", () -> offerTitles(home).size() == 2);
        assertEquals(Arrays.asList("Adult movie tickets for $12.50", "30% off candy bar combos"), offerTitles(home));

        // The favourites screen is started directly with an explicit intent.
        FavoritesActivity favourites = start(FavoritesActivity.class, new Intent(home, FavoritesActivity.class));
        assertEquals("Favourites", ((Toolbar) favourites.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void partnerLocationsFromDealPageGiveDirectionsInMaps() {
        MainActivity home = DealsScreens.openDeals();
        tap(offerRow(home, "20% off a logbook service"));
        DealsProductActivity deal = start(DealsProductActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor("the deal", () -> deal.findViewById(R.id.deals_product_activity_locations).getVisibility() == View.VISIBLE);
        tap(deal.findViewById(R.id.deals_product_activity_locations));
        Intent locationsIntent = shadowOf(deal).getNextStartedActivity();
        // The locations screen receives the offer's id, not the partner's.
        assertEquals(1001L, locationsIntent.getLongExtra("OFFER_ID", -1));
        LocationActivity locations = start(LocationActivity.class, locationsIntent);
        waitFor("the partner's locations", () -> withText(locations.getWindow().getDecorView(), "145 Port Road, Hindmarsh SA 5007") != null);
        assertEquals("Torrens Tyre & Auto", ((Toolbar) locations.findViewById(R.id.toolbar)).getTitle().toString());

        DealsScreens.installMaps();
        Locale locale = Locale.getDefault();
        // The default locale is switched to German only for the duration of the tap and is
        // restored in finally so that later tests are unaffected. The expected coordinates below
        // still use a dot as the decimal separator, so the directions must not follow the default
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecyclerView list = locations.findViewById(R.id.list);
            tap(list.getChildAt(0).findViewById(R.id.location_list_item_directions_button));
        } finally {
            Locale.setDefault(locale);
        }
        Intent directions = shadowOf(locations).getNextStartedActivity();
        // The directions intent is limited to the maps app's package, and its data is a
        // google.navigation query built from the location's coordinates.
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        assertEquals(Uri.parse("google.navigation:q=-34.907900, 138.569300"), directions.getData());
    }

    @Test
    public void shopLocationsFromContactUsGiveDirectionsInMaps() {
        MainActivity home = DealsScreens.homeAfterTapping(DealsScreens.CONTACT_TILE);
        ContactUsActivity contact = start(ContactUsActivity.class, shadowOf(home).getNextStartedActivity());
        View shops = withText(contact.getWindow().getDecorView(), "Shop locations");
        // Shop locations is reached from the label's text. Its button is found two parents up from
        // the label.
        tap(((View) shops.getParent().getParent()).findViewById(R.id.button));
        ShopLocationsActivity shopLocations = start(ShopLocationsActivity.class, shadowOf(contact).getNextStartedActivity());
        RecyclerView list = shopLocations.findViewById(R.id.list);
        // Shops load after the screen starts, so the test waits for at least one row.
        waitFor("the shops", () -> list.getChildCount() > 0);
        assertEquals("City shop", ((TextView) list.getChildAt(0).findViewById(R.id.location_list_item_name)).getText().toString());

        DealsScreens.installMaps();
        tap(list.getChildAt(0).findViewById(R.id.location_list_item_directions_button));
        assertEquals(Uri.parse("google.navigation:q=-34.928500, 138.600700"), shadowOf(shopLocations).getNextStartedActivity().getData());
    }

    @Test
    public void onePartnersDealsList() {
        awaitRemoteConfig();
        // The partner's list screen takes its title from TITLE and the partner to show from
        // PARTNER_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealsListActivity.class)
                .putExtra("TITLE", "Mall Picture House").putExtra("PARTNER_ID", 103L);
        DealsListActivity partnerDeals = start(DealsListActivity.class, intent);
        waitFor("the partner's deals", () -> offerTitles(partnerDeals).size() == 2);
        assertEquals(Arrays.asList("Adult movie tickets for $12.50", "30% off candy bar combos"), offerTitles(partnerDeals));
        // The toolbar shows the TITLE extra as it was passed.
        assertEquals("Mall Picture House", ((Toolbar) partnerDeals.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void mySavingsAsksToLogInThenShowsTheMembersSavings() {
        MainActivity home = DealsScreens.homeAfterTapping(DealsScreens.SAVINGS_TILE);
        Intent savingsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MySavingsActivity.class.getName(), savingsIntent.getComponent().getClassName());
        MySavingsActivity savings = start(MySavingsActivity.class, savingsIntent);
        // Until the member logs in, the savings screen shows its logged-out view with a login
        // button.
        waitFor("the log-in prompt", () -> savings.findViewById(R.id.my_savings_logged_out).getVisibility() == View.VISIBLE);
        tap(savings.findViewById(R.id.my_savings_login_button));
        Intent login = shadowOf(savings).getNextStartedActivity();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());

        // After the login completes, the screen loads the savings in place without being
        // restarted.
        logIn(login, "31024567", "Summer24");
        View list = savings.findViewById(R.id.my_savings_list);
        waitFor("the savings", () -> withText(list, "Total savings") != null);
        // Once the savings show, the logged-out view is GONE.
        assertEquals(View.GONE, savings.findViewById(R.id.my_savings_logged_out).getVisibility());
        // the member's details arrive from their own request, beside the savings
        waitFor("the member's name", () -> !text(savings, R.id.my_savings_member_name).isEmpty());
        assertEquals("Olivia Hartley", text(savings, R.id.my_savings_member_name));
        assertNotNull(withText(list, "$753.35"));
        assertNotNull(withText(list, "Savings in 2024"));
        assertNotNull(withText(list, "Partner savings"));
    }

    /**
     * Reads the text of a TextView found by id. This does not go through DealsScreens.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
