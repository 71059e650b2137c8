/*
 * Covers the More menu logged out and logged in, plus the notifications, about and web page
 * screens. Menu rows are tapped by their visible text on the home activity. The intents they start
 * are read from the application's started-activity queue, while standalone screens are started
 * directly from explicit intents. Analytics events logged during the test are read back to check
 * screen views and toggles. Airship's push manager is set before the notifications screen so its
 * switches can be compared with that state.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AboutAppActivity;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.NotificationsActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    /** Each row of the logged-out More menu opens what it names. */
    @Test
    public void moreRowsOpenWhatTheyName() {
        // Registers an activity for SENDTO with the mailto scheme, so the App feedback intent
        // resolves to an installed app.
        Screens.installApp(Intent.ACTION_SENDTO, "mailto");
        MainActivity home = Screens.home();
        Screens.tap(home, "More");
        // lastScreenView returns the newest screen_view name, so opening More must have logged its
        // view after any logged by home.
        assertEquals("more", lastScreenView());
        // withText returns null when nothing on screen reads the text; that null is how the
        // logged-in row's absence is checked.
        assertNull(AppTestSupport.withText(home.getWindow().getDecorView(), "Log out"));
        String[][] rows = {
                {"Log in", AppAuthLoginActivity.class.getName()},
                {"Notifications", NotificationsActivity.class.getName()},
                {"Contact us", ContactUsActivity.class.getName()},
                {"Join the club", WebViewActivity.class.getName()},
                {"Terms and conditions", WebViewActivity.class.getName()},
                {"App tour", AppTourActivity.class.getName()},
                {"About the app", AboutAppActivity.class.getName()},
        };
        // Each tap's intent is taken off the queue before the next tap, keeping the queue in step
        // with the rows. The row text is the assertion message, so a failure names the row.
        for (String[] row : rows) {
            Screens.tap(home, row[0]);
            assertEquals(row[0], row[1], Screens.started().getComponent().getClassName());
        }
        Screens.tap(home, "App feedback");
        Intent mail = Screens.started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"members@motoring-club.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** Logged in, the member's rows replace log in and join; account pages open in the browser. */
    @Test
    public void moreRowsFollowTheLogIn() {
        MainActivity home = Screens.home();
        Screens.logIn("27351190", "Banksia7");
        Screens.tap(home, "More");
        assertNull(AppTestSupport.withText(home.getWindow().getDecorView(), "Log in"));
        assertNull(AppTestSupport.withText(home.getWindow().getDecorView(), "Join the club"));
        Screens.tap(home, "My details");
        // The account rows put the remote config URI values into the intent data. The expected
        // values therefore come from the same loaded config.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("MEMBERSHIP_DETAILS_URI"), Screens.started().getDataString());
        Screens.tap(home, "Change password");
        assertEquals(FirebaseRemoteConfig.getInstance().getString("CHANGE_PASSWORD_URI"), Screens.started().getDataString());
        Screens.tap(home, "My savings");
        assertEquals(MySavingsActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    /** The switches show and set the Airship notification switch and tags. */
    @Test
    public void notificationSwitchesSetAirshipTags() {
        awaitRemoteConfig();
        PushManager push = UAirship.shared().getPushManager();
        // Notifications on with only the competitions tag gives a known state for the screen's
        // initial switches to match.
        push.setUserNotificationsEnabled(true);
        push.setTags(Set.of("competitions"));
        NotificationsActivity screen = start(NotificationsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class));
        CompoundButton app = screen.findViewById(R.id.notification_switch_app);
        // The category switch is looked up by its label text and used directly as the switch.
        CompoundButton competitions = (CompoundButton) AppTestSupport.withText(screen.getWindow().getDecorView(), "Competitions");
        assertTrue(app.isChecked());
        assertTrue(competitions.isChecked());
        // opening the screen changes nothing
        assertEquals(Set.of("competitions"), push.getTags());
        // Showing the switches with their initial states must not log a toggle event.
        assertTrue(FirebaseAnalytics.getInstance(screen).getLoggedEvents().stream().noneMatch(e -> e.name.equals("Notification_Toggled")));

        // Turning Home & Garden on and Competitions off leaves home_and_garden as the only tag.
        // Tapping the app switch then turns user notifications off.
        Screens.tap(screen, "Home & Garden");
        Screens.tap(screen, "Competitions");
        app.performClick();
        assertEquals(Set.of("home_and_garden"), push.getTags());
        assertFalse(push.getUserNotificationsEnabled());
    }

    /** About shows the version and the about text; the developer line opens their site. */
    @Test
    public void aboutShowsVersionAndOpensDeveloperSite() {
        awaitRemoteConfig();
        // A browser is installed so the developer link's VIEW intent has a handler.
        installBrowser();
        AboutAppActivity about = start(AboutAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class));
        // The expected version string is fixed here, so this assertion changes with the app's
        // version name.
        assertEquals("Version 1.6.16", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
        // A newline shows the about text was filled with more than one line.
        assertTrue(((TextView) about.findViewById(R.id.about_app_info)).getText().toString().contains("\n"));
        Screens.click(about, R.id.about_app_developed_by_enabled);
        assertEquals(about.getString(R.string.url_enabled), Screens.started().getDataString());
    }

    /** The web page screen loads its URL under its title; without one, the given HTML or "Page unavailable". */
    @Test
    public void webViewLoadsUrlOrHtml() {
        // With a URL extra, the page loads that URL and takes the TITLE extra as the activity
        // title.
        Intent terms = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("TITLE", "Terms").putExtra("URL", "https://www.motoring-club.example/app-terms");
        WebViewActivity page = start(WebViewActivity.class, terms);
        assertEquals("Terms", page.getTitle().toString());
        assertEquals("https://www.motoring-club.example/app-terms", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Without a URL, the HTML extra is loaded as data with a base URL, so the shadow's last
        // such call is inspected. With neither extra, the same call carries the unavailable text.
        Intent rules = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("HTML", "<p>Entry rules</p>");
        WebViewActivity html = start(WebViewActivity.class, rules);
        assertTrue(shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<p>Entry rules</p>"));
        WebViewActivity none = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        assertTrue(shadowOf((WebView) none.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Page unavailable"));
    }

    /**
     * Walks all logged events in order and keeps the screen_name of each screen_view, so the last
     * one wins. Null means no screen view was logged.
     */
    private static String lastScreenView() {
        String name = null;
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (e.name.equals("screen_view")) {
                name = e.params.getString("screen_name");
            }
        }
        return name;
    }
}
