/*
 * Runs the competition features end to end under Robolectric: the list from the home tile, entry
 * after following a link and logging in, entry while logged out followed by sharing and returning
 * to the list, and entry from a scanned code. The tests move between activities using the intents
 * that Robolectric records. Each getNextStartedActivity call takes the oldest recorded intent off
 * the queue, so the taps and reads must stay in order. Loading and entering finish after a tap
 * returns, so the tests poll with waitFor instead of asserting straight away.
 */
package au.com.pelladex.myraa.competitions;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.CompetitionShareActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.QRReaderActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Browse, enter, share after entering, enter by QR code (on a screen tall enough for the whole list). */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class CompetitionJobsTest extends AppTestSupport {
    @Test
    public void browseCompetitionsFromTheHomeTile() {
        MainActivity home = Screens.home();
        // Screens.competitions taps the tile at adapter position 2 and returns only once the
        // list's first row is bound.
        RecyclerView list = Screens.competitions(home);
        // listed and open now: 2001-2003 (2004 is unlisted, 2005-2007 closed, 2008 not open yet)
        assertEquals(3, list.getAdapter().getItemCount());

        // The footer starts with the winners button as its only child. The Scan Code button is
        // added as a second child later, which is why the test waits for it before tapping.
        ViewGroup footer = home.findViewById(R.id.button_layout);
        Screens.tap(footer.getChildAt(0));
        // The winners button opens WebViewActivity, which takes its page from the URL extra.
        Intent winners = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), winners.getComponent().getClassName());
        assertEquals("https://motoring-club.example/competitions/winners", winners.getStringExtra("URL"));
        waitFor("the Scan Code button", () -> footer.getChildCount() == 2);
        Screens.tap(footer.getChildAt(1));
        assertEquals(QRReaderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The title is read from the first row before tapping it, so the detail screen can be
        // checked against whatever the list showed rather than a fixed name.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.comp_list_item_view_title)).getText().toString();
        Screens.tap(row);
        // Screens.competition starts the activity and waits until its title is no longer empty.
        CompetitionActivity screen = Screens.competition(shadowOf(home).getNextStartedActivity());
        assertEquals(name, Screens.text(screen, R.id.competition_activity_title));
    }

    @Test
    public void enterFromADeepLinkAfterLoggingIn() {
        // Screens.follow returns the first intent DeepLinkActivity started and checks that the
        // second one reopens MainActivity beneath it.
        CompetitionActivity screen = Screens.competition(Screens.follow("https://www.motoring-club.example/competition/2001"));
        assertEquals("Win a family movie pass", Screens.text(screen, R.id.competition_activity_title));
        // Before the login, the screen shows its logged-out view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.competition_activity_not_logged_in_view).getVisibility());

        Screens.tap(screen.findViewById(R.id.competition_activity_login));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());
        // logIn completes the login that the login button's intent asked for. The screen then
        // switches to the logged-in view on its own.
        AppTestSupport.logIn(login, "40876512", "Koala88");
        waitFor("the member's details", () -> screen.findViewById(R.id.competition_activity_logged_in_view).getVisibility() == View.VISIBLE);
        assertEquals("40876512", Screens.text(screen, R.id.competition_activity_member_number));

        // the question's first answer is chosen by default
        Screens.tap(screen.findViewById(R.id.competition_activity_enter));
        waitFor("the entry", () -> screen.findViewById(R.id.competition_activity_entered_tag).getVisibility() == View.VISIBLE);
        // Entering queues the share screen, and the competition's name is passed along in
        // COMPETITION_NAME.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompetitionShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Win a family movie pass", share.getStringExtra("COMPETITION_NAME"));
        // The entry counts only if a Competition_Viewed event was logged whose name parameter
        // matches the title.
        assertTrue(FirebaseAnalytics.getInstance(screen).getLoggedEvents().stream().anyMatch(e ->
                e.name.equals("Competition_Viewed") && "Win a family movie pass".equals(e.params.getString("name"))));
    }

    @Test
    public void shareAfterEnteringLoggedOutThenBackToTheList() {
        // The controller is kept so that a later intent can be delivered to this same home
        // activity with newIntent.
        ActivityController<MainActivity> controller = Screens.homeController();
        MainActivity home = controller.get();
        RecyclerView list = Screens.competitions(home);
        // The row is found by title, so the test does not depend on the list's order.
        int row = Screens.row(list, "Win a $500 garden makeover");
        Screens.tap(list.findViewHolderForAdapterPosition(row).itemView);
        CompetitionActivity screen = Screens.competition(shadowOf(home).getNextStartedActivity());
        // No login happens here, so the member's details are typed into the form.
        Screens.fill(screen, "27351190", "alex@example.com", "alex@example.com");
        Screens.tap(screen.findViewById(R.id.competition_activity_enter));
        // peekNextStartedActivity leaves the intent queued, so Screens.next can still take it and
        // start the share screen.
        waitFor("the share screen", () -> shadowOf(screen).peekNextStartedActivity() != null);

        CompetitionShareActivity share = Screens.next(screen, CompetitionShareActivity.class);
        // The member never logged in, so the share screen offers its login button.
        assertEquals(View.VISIBLE, share.findViewById(R.id.competition_share_login_button).getVisibility());
        Screens.tap(share.findViewById(R.id.competition_share_share_button));
        // The share button starts a chooser, and the ACTION_SEND intent it wraps sits in
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the competition name lowercased and joined by hyphens.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("win-a-$500-garden-makeover"));

        Screens.tap(share.findViewById(R.id.competition_share_done_button));
        Intent done = shadowOf(share).getNextStartedActivity();
        // The done button reopens MainActivity and asks, through EXTRA_SCREEN, for the
        // competitions screen.
        assertEquals(MainActivity.EXTRA_SCREEN_COMPETITIONS, done.getStringExtra(MainActivity.EXTRA_SCREEN));
        controller.newIntent(done);
        // The list is looked up again by id rather than reusing the earlier variable, and the row
        // position found at the start is reused.
        RecyclerView shown = home.findViewById(R.id.list);
        waitFor("the list to show it entered", () -> shown.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.comp_entered_tag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scanACompetitionCodeToEnter() throws ReflectiveOperationException {
        MainActivity home = Screens.home();
        Screens.tap(home.findViewById(R.id.my_card_login_button));
        // Logging in from the home screen's card button comes first, so the scanned competition is
        // entered as a member.
        AppTestSupport.logIn(shadowOf(home).getNextStartedActivity(), "38814402", "Tram2025");
        Screens.competitions(home);
        ViewGroup footer = home.findViewById(R.id.button_layout);
        waitFor("the Scan Code button", () -> footer.getChildCount() == 2);
        Screens.tap(footer.getChildAt(1));
        // Screens.scanner grants the camera permission before starting the scanner.
        QRReaderActivity scanner = Screens.scanner(shadowOf(home).getNextStartedActivity());

        // the stand's code: an unlisted competition without questions, entered straight away
        Screens.detect(scanner, "https://www.motoring-club.example/competition/2004");
        // The scanner hands off to the competition screen, and the next assertion checks that it
        // finishes itself.
        CompetitionActivity screen = Screens.competition(shadowOf(scanner).getNextStartedActivity());
        assertTrue(scanner.isFinishing());
        assertEquals("Scan to win a car care pack", Screens.text(screen, R.id.competition_activity_title));
        waitFor("the entry", () -> screen.findViewById(R.id.competition_activity_entered_tag).getVisibility() == View.VISIBLE);
        // This entry opens the share screen just as an entry from the form does.
        assertEquals(CompetitionShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
