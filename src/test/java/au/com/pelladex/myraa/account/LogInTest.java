package au.com.pelladex.myraa.account;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogInTest extends AppTestSupport {
    @Test
    public void logInFromHomeScreenShowsTheMembersCard() {
        AppTestSupport.awaitRemoteConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home screen", () -> home.findViewById(R.id.my_card_login_button) != null);
        home.findViewById(R.id.my_card_login_button).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());

        AppTestSupport.logIn(login, "31024567", "Summer24");
        assertEquals("Logged In Successfully", ShadowToast.getTextOfLatestToast());

        waitFor("the member's card", () -> home.findViewById(R.id.my_card_content_not_logged_in).getVisibility() == View.GONE);
        assertTrue(((TextView) home.findViewById(R.id.card_back_barcode_text)).getText().toString().contains("31024567"));
    }
}
