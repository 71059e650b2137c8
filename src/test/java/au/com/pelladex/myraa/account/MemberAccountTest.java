/*
 * Exercises the change-password and my-details screens for a logged-in member. Each test opens
 * home and logs in, then drives a screen through one of two helpers. The helpers fill the fields
 * and press the screen's button; for details, the helper also answers the password confirmation
 * dialog. Local validation shows up as a field error, and server answers and success as dialog
 * messages.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.ChangePasswordActivity;
import au.com.pelladex.myraa.activities.MyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** The logged-in member's password and details screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    /**
     * Starts a fresh change-password screen each call, types the three fields exactly as given and
     * presses the button. The screen is returned so callers can read its field errors or whether
     * it is finishing.
     */
    private static ChangePasswordActivity changePassword(String old, String password, String confirm) {
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        Screens.type(screen, R.id.change_password_old_input, old);
        Screens.type(screen, R.id.change_password_new_input, password);
        Screens.type(screen, R.id.change_password_confirm_input, confirm);
        Screens.click(screen, R.id.change_password_button);
        return screen;
    }

    @Test
    public void changePassword() {
        Screens.home();
        Screens.logIn("38814402", "Tram2025");
        // the second change puts the password back for the other tests of this run
        for (String[] change : new String[][] {{"Tram2025", "Tram2026"}, {"Tram2026", "Tram2025"}}) {
            ChangePasswordActivity screen = changePassword(change[0], change[1], change[1]);
            assertEquals(screen.getString(R.string.password_changed_success_message), Screens.dialogMessage());
            // Confirming the success dialog is what closes the screen, so isFinishing is checked
            // only after it.
            Screens.confirmDialog();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void changePasswordChecksNewPasswordAndShowsServerRefusal() {
        Screens.home();
        Screens.logIn("38814402", "Tram2025");
        // A new password equal to the current one is stopped on the screen itself and shown as an
        // error on the new-password field.
        ChangePasswordActivity same = changePassword("Tram2025", "Tram2025", "Tram2025");
        assertEquals(same.getString(R.string.validation_error_new_password_same), Screens.error(same, R.id.change_password_new_input));
        // A wrong current password passes the screen's checks and reaches the server. Its refusal
        // text is shown in a dialog and the member stays logged in.
        changePassword("Wrong999", "Tram2027", "Tram2027");
        assertEquals("Your current password is incorrect.", Screens.dialogMessage());
        assertTrue(Screens.session().getIsLoggedIn());
    }

    /**
     * Opens the details screen and waits until the member number is filled from the loaded
     * details. It then enters edit mode from the menu, flips the communication preference, types a
     * postcode and saves. With a non-null password the confirmation dialog is answered with it;
     * with null no dialog is touched.
     */
    private static MyDetailsActivity editDetails(String postcode, String password) {
        MyDetailsActivity details = start(MyDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyDetailsActivity.class));
        waitFor("the member's details", () -> ((TextView) details.findViewById(R.id.my_details_member_number)).length() > 0);
        shadowOf(details).clickMenuItem(R.id.action_edit_details);
        // as a tap does, only on an enabled view
        ShadowView.clickOn(details.findViewById(R.id.my_details_communication_preference_toggle));
        // the member's own postcode typed again, or another
        Screens.type(details, R.id.my_details_postcode, postcode == null ? Screens.session().getCachedMemberDetails().getPostalPostcode() : postcode);
        Screens.click(details, R.id.my_details_save_button);
        if (password != null) {
            // The latest dialog after saving is taken as the password confirmation.
            Dialog confirm = ShadowDialog.getLatestDialog();
            ((EditText) confirm.findViewById(R.id.confirm_password_dialog_password_field)).setText(password);
            ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        return details;
    }

    @Test
    public void myDetailsShowsAndSavesTheMember() {
        Screens.home();
        Screens.logIn("27351190", "Banksia7");
        // Null retypes the member's cached postcode, so the preference toggle is the only real
        // change.
        MyDetailsActivity details = editDetails(null, "Banksia7");
        assertEquals("27351190", ((TextView) details.findViewById(R.id.my_details_member_number)).getText().toString());
        // by mail until now, by email from now on
        assertTrue(((CompoundButton) details.findViewById(R.id.my_details_communication_preference_toggle)).isChecked());
        assertEquals(details.getString(R.string.my_details_update_success_message), Screens.dialogMessage());
    }

    @Test
    public void myDetailsChecksPostcodeAndShowsServerRefusal() {
        Screens.home();
        Screens.logIn("27351190", "Banksia7");
        // A postcode containing a letter is refused on the field itself. No password is passed, so
        // the helper answers no confirmation dialog.
        MyDetailsActivity details = editDetails("50A0", null);
        assertEquals(details.getString(R.string.validation_error_postcode), Screens.error(details, R.id.my_details_postcode));
        // A valid postcode with a wrong password reaches the server, and its refusal comes back as
        // a dialog message.
        editDetails(null, "Wrong999");
        assertEquals("Your current password is incorrect.", Screens.dialogMessage());
    }
}
