/*
 * Exercises the member-number log in, registration, member-number lookup and password reset
 * screens against the stub server, with input it accepts and input it refuses. Each test waits for
 * Remote Config to carry the stub server's address, starts the screen, and fills fields and clicks
 * through the Screens helpers. It then checks the dialog message, field error, session state,
 * activity result or started intent. Registration and lookup also recreate the activity after a
 * date is picked, to check that the pick survives. Date fields are filled through the
 * DatePickerDialog that focusing them opens.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.FindMemberNumberActivity;
import au.com.pelladex.myraa.activities.LoginActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.RegisterActivity;
import au.com.pelladex.myraa.activities.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The member-number log in and the self-service forms, each against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountFormsTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    /**
     * Waits for the fetched Remote Config first, so the screen's requests go to the stub server
     * rather than the default hosts, then starts the screen with a plain explicit intent.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        awaitRemoteConfig();
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Picks the date in the picker the date field opens. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        // The field opens its picker on focus; idling lets the dialog appear, so getLatestDialog
        // returns it.
        activity.findViewById(field).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in Android's DatePicker, so 1999, 0, 30 is 30 January 1999 and
        // 1988, 7, 8 is 8 August 1988.
        picker.updateDate(year, month, day);
        // Pressing the positive button delivers the date to the field; the final idle lets the
        // work it posts finish before the next step.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInWithMemberNumber() {
        LoginActivity login = open(LoginActivity.class);
        Screens.type(login, R.id.login_member_number_input, "31024567");
        Screens.type(login, R.id.login_password_input, "Summer24");
        Screens.click(login, R.id.login_button);
        // This is the success path: after the dialog is confirmed, the screen is finishing and the
        // session holds the typed number and a legacy access token.
        assertEquals("You are now logged in.", Screens.dialogMessage());
        Screens.confirmDialog();
        assertTrue(login.isFinishing());
        assertEquals("31024567", Screens.session().getMemberNum());
        assertTrue(Screens.session().getLegacyAccessTokenPref() != null);
    }

    @Test
    public void logInChecksNumberAndShowsServerRefusal() {
        LoginActivity login = open(LoginActivity.class);
        // A four-digit number fails the form's own check and shows as the field's error. The
        // eight-digit number then passes it, and the stub server refuses the wrong password with
        // the message the dialog shows.
        Screens.type(login, R.id.login_member_number_input, "3102");
        Screens.click(login, R.id.login_button);
        assertEquals(login.getString(R.string.validation_error_login_member_number), Screens.error(login, R.id.login_member_number_input));
        Screens.type(login, R.id.login_member_number_input, "31024567");
        Screens.type(login, R.id.login_password_input, "Winter24");
        Screens.click(login, R.id.login_button);
        assertEquals("The membership number or password is incorrect.", Screens.dialogMessage());
    }

    @Test
    public void registerAMembership() {
        awaitRemoteConfig();
        // Built through a controller rather than open() so that recreate() can rebuild it below;
        // for the same reason awaitRemoteConfig is called by hand.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        Screens.type(screen.get(), R.id.register_membership_number_input, "51200348");
        pickDate(screen.get(), R.id.register_date_of_birth_input, 1999, 0, 30);
        // Turned after the pick, the form still sends the picked date.
        RegisterActivity register = screen.recreate().get();
        // After recreation the form is a new activity instance, so the remaining fields are typed
        // into register and not into screen.get().
        Screens.type(register, R.id.register_surname_input, "Whitfield");
        Screens.type(register, R.id.register_postcode_input, "5251");
        Screens.type(register, R.id.register_email_input, "jack@example.com");
        Screens.type(register, R.id.register_email_confirmation_input, "jack@example.com");
        Screens.type(register, R.id.register_password_input, "Gum2tree");
        Screens.type(register, R.id.register_confirm_password_input, "Gum2tree");
        Screens.click(register, R.id.register_enter_button);
        assertEquals("Thanks for registering. You are now logged in.", Screens.dialogMessage());
        Screens.confirmDialog();
        // Confirming the success dialog starts MainActivity, and the session then holds the
        // registered number.
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals("51200348", Screens.session().getMemberNum());
    }

    @Test
    public void registerChecksPostcodeAndShowsServerRefusal() {
        RegisterActivity register = open(RegisterActivity.class);
        Screens.type(register, R.id.register_membership_number_input, "46658021");
        pickDate(register, R.id.register_date_of_birth_input, 1988, 7, 8);
        Screens.type(register, R.id.register_surname_input, "Raman");
        // "50" fails the postcode check and shows the field error; "5000" passes it, and the stub
        // server then refuses the details as a whole.
        Screens.type(register, R.id.register_postcode_input, "50");
        Screens.click(register, R.id.register_enter_button);
        assertEquals(register.getString(R.string.validation_error_postcode), Screens.error(register, R.id.register_postcode_input));
        Screens.type(register, R.id.register_postcode_input, "5000");
        Screens.type(register, R.id.register_email_input, "priya@example.com");
        Screens.type(register, R.id.register_email_confirmation_input, "priya@example.com");
        Screens.type(register, R.id.register_password_input, "Fig5tree");
        Screens.type(register, R.id.register_confirm_password_input, "Fig5tree");
        Screens.click(register, R.id.register_enter_button);
        assertEquals("The details you entered do not match our records for this membership.", Screens.dialogMessage());
    }

    @Test
    public void findMemberNumberReturnsItToTheForm() {
        awaitRemoteConfig();
        // The same controller pattern as registerAMembership, so the screen can be recreated after
        // the date is picked.
        ActivityController<FindMemberNumberActivity> screen = Robolectric.buildActivity(FindMemberNumberActivity.class).setup();
        Screens.type(screen.get(), R.id.recover_member_first_name_input, "Priya");
        Screens.type(screen.get(), R.id.recover_member_last_name_input, "Raman");
        Screens.type(screen.get(), R.id.recover_member_postcode_input, "5031");
        pickDate(screen.get(), R.id.recover_member_dob_input, 1988, 7, 8);
        // The device is turned before the form is sent: the picked date still goes with it.
        FindMemberNumberActivity find = screen.recreate().get();
        Screens.click(find, R.id.recover_member_submit_button);
        assertEquals(find.getString(R.string.find_member_number_query_success), Screens.dialogMessage());
        Screens.confirmDialog();
        // The found number goes back to the calling screen as the MEMBER_NUMBER extra with
        // RESULT_OK, for the form that opened the lookup.
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        assertEquals("46658021", shadowOf(find).getResultIntent().getStringExtra("MEMBER_NUMBER"));
    }

    @Test
    public void findMemberNumberChecksNameAndTellsOfNoMatch() {
        FindMemberNumberActivity find = open(FindMemberNumberActivity.class);
        // An empty form is submitted first, and the error shows on the first-name field.
        Screens.click(find, R.id.recover_member_submit_button);
        assertEquals(find.getString(R.string.validation_error_first_name), Screens.error(find, R.id.recover_member_first_name_input));
        Screens.type(find, R.id.recover_member_first_name_input, "Priya");
        Screens.type(find, R.id.recover_member_last_name_input, "Raman");
        // Postcode 5000 differs from the 5031 that matched in the lookup test, so the same name
        // and birth date find no member.
        Screens.type(find, R.id.recover_member_postcode_input, "5000");
        pickDate(find, R.id.recover_member_dob_input, 1988, 7, 8);
        Screens.click(find, R.id.recover_member_submit_button);
        assertEquals(find.getString(R.string.find_member_number_query_failure), Screens.dialogMessage());
    }

    @Test
    public void resetPasswordThenLogIn() {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        Screens.type(reset, R.id.reset_password_member_number_input, "27351190");
        Screens.click(reset, R.id.reset_password_submit_button);
        assertEquals(reset.getString(R.string.reset_password_dialog_message), Screens.dialogMessage());
        Screens.confirmDialog();
        Intent login = Screens.started();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on getFlags means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void resetPasswordChecksNumberAndShowsServerRefusal() {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        // An empty number fails the form's check; 99999999 passes it, but the stub server has no
        // such membership.
        Screens.click(reset, R.id.reset_password_submit_button);
        assertEquals(reset.getString(R.string.validation_error_membership_number), Screens.error(reset, R.id.reset_password_member_number_input));
        Screens.type(reset, R.id.reset_password_member_number_input, "99999999");
        Screens.click(reset, R.id.reset_password_submit_button);
        assertEquals("We could not find a membership with that number.", Screens.dialogMessage());
    }
}
