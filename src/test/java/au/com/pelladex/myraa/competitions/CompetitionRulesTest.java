/*
 * Checks the ways entering stops short: the form's own checks, a refusal from the server, a
 * competition id that finds nothing, and a scanned code that is no competition. It also checks
 * that the Scan Code button stays hidden while its switch is off. Most tests read the text of the
 * latest dialog through Screens.dialogMessage. They then use peekNextStartedActivity returning
 * null to show that no further screen was started.
 */
package au.com.pelladex.myraa.competitions;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.QRReaderActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules entering rests on: the form's checks, the server's answer, competitions that cannot be found, codes that
 * are not competitions; and the Scan code switch, which is off on this class's stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionRulesTest extends AppTestSupport {
    /**
     * Runs once before any test in the class. String.replace turns every "true" in the served
     * switch data into "false".
     */
    @BeforeClass
    public static void switchScanningOff() throws IOException {
        serveChangedData("scan-enabled.json", switchData -> switchData.replace("true", "false"));
    }

    @Test
    public void theScanCodeButtonStaysHiddenWhileItsSwitchIsOff() throws InterruptedException {
        MainActivity home = Screens.home();
        Screens.competitions(home);
        ViewGroup footer = home.findViewById(R.id.button_layout);
        // A single check right after loading could pass before the switch data arrives. So for two
        // seconds the test runs the main looper every 50 ms and asserts each time that the footer
        // still holds only its first button.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, footer.getChildCount());
        }
    }

    @Test
    public void theFormNamesTheFirstMissingDetail() {
        // two questions, the first a text one that must be answered
        CompetitionActivity screen = Screens.competition(Screens.follow("https://www.motoring-club.example/competition?competitionId=2002"));
        View enter = screen.findViewById(R.id.competition_activity_enter);

        // The member number here is one digit shorter than the 40876512 used below. That is the
        // first detail the form rejects, and the field itself also carries the error.
        Screens.fill(screen, "4087651", "alex@example.com", "alex@example.com");
        Screens.tap(enter);
        assertEquals("Please enter your member number to continue", Screens.dialogMessage());
        assertEquals(screen.getString(R.string.competition_validation_error_member_number),
                ((EditText) screen.findViewById(R.id.competition_activity_member_number)).getError().toString());

        // With the member number fixed, the two email fields now differ, so the confirmation field
        // is the one flagged.
        Screens.fill(screen, "40876512", "alex@example.com", "alex@example.org");
        Screens.tap(enter);
        assertEquals("Please enter your email to continue", Screens.dialogMessage());
        assertEquals(screen.getString(R.string.validation_error_email_confirmation),
                ((EditText) screen.findViewById(R.id.competition_activity_email_confirmation)).getError().toString());

        // Every typed detail is now valid, so only the unanswered required question is left, and
        // the message falls back to the general one.
        Screens.fill(screen, "40876512", "alex@example.com", "alex@example.com");
        Screens.tap(enter);
        assertEquals("Please enter your details to continue", Screens.dialogMessage());
        LinearLayout questions = screen.findViewById(R.id.competition_activity_special_fields_layout);
        assertEquals(4, questions.getChildCount());
        // No screen was started, so the form stopped before any entry could lead on to sharing.
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }

    @Test
    public void anEntryTheServerRefusesShowsItsMessageAndIsNotEntered() {
        // found through the server although not yet in the list: it opens in 10 days
        CompetitionActivity screen = Screens.competition(Screens.follow("https://www.motoring-club.example/competition/2008"));
        assertEquals("Win a coastal cabin holiday", Screens.text(screen, R.id.competition_activity_title));
        Screens.fill(screen, "40876512", "alex@example.com", "alex@example.com");
        Screens.tap(screen.findViewById(R.id.competition_activity_enter));
        // The refusal comes back from the server later, so the test waits until a dialog is
        // showing.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("This competition has not opened yet.", Screens.dialogMessage());
        // After the refusal, the entered tag stays INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.competition_activity_entered_tag).getVisibility());
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }

    @Test
    public void aCompetitionThatDoesNotExistShowsAnErrorAndCloses() {
        // The screen is started directly rather than through Screens.competition, which would wait
        // for a title to appear.
        CompetitionActivity screen = AppTestSupport.start(CompetitionActivity.class,
                Screens.follow("https://www.motoring-club.example/competition/9999"));
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Unable to find competition", Screens.dialogMessage());
        // Confirming the error closes the competition screen.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCodeThatIsNotACompetitionShowsTheInvalidCodeMessage() throws ReflectiveOperationException {
        // The scanner is started on its own with an explicit intent. No home screen or login is
        // involved.
        QRReaderActivity scanner = Screens.scanner(new Intent(RuntimeEnvironment.getApplication(), QRReaderActivity.class));
        // The link points at an offer, not a competition, so the scanner refuses it.
        Screens.detect(scanner, "https://www.motoring-club.example/offers/15");
        assertEquals(scanner.getString(R.string.invalid_qr_code), Screens.dialogMessage());
        assertTrue(shadowOf(scanner).peekNextStartedActivity() == null);
    }
}
