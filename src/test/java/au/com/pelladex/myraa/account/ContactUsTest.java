/*
 * Checks the Contact us rows and the phone list, from the home screen and from the logged-in
 * card's Phone row. Browser, mail and dialer handlers are registered first so that the app's
 * implicit intents resolve. Each tap's started intent is then checked for its data, action or
 * target class. PhoneActivity and MyCardPhoneActivity are started from those intents so their dial
 * buttons can be clicked.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MyCardPhoneActivity;
import au.com.pelladex.myraa.activities.PhoneActivity;
import au.com.pelladex.myraa.activities.ShopLocationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact us rows and the phone list. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    @Test
    public void contactUsRowsOpenWhatTheyNameAndThePhoneListDials() {
        // Registers handlers for http, mailto and tel, so the Website, Email and dial intents have
        // an activity to go to.
        installBrowser();
        Screens.installApp(Intent.ACTION_SENDTO, "mailto");
        Screens.installApp(Intent.ACTION_DIAL, "tel");
        MainActivity home = Screens.home();
        Screens.tap(home, "Contact us");
        ContactUsActivity contact = start(ContactUsActivity.class, Screens.started());

        Screens.tap(contact, "Email");
        // The Email row sends a bare mailto: with no address in it.
        assertEquals("mailto:", Screens.started().getDataString());
        Screens.tap(contact, "Website");
        // The Website row opens the same URL string resource that the test reads back.
        assertEquals(contact.getString(R.string.url_raa_website), Screens.started().getDataString());
        Screens.tap(contact, "Shop locations");
        assertEquals(ShopLocationsActivity.class.getName(), Screens.started().getComponent().getClassName());
        Screens.tap(contact, "Phone");
        PhoneActivity phone = start(PhoneActivity.class, Screens.started());

        Screens.click(phone, R.id.phone_fragment_memberservices);
        Intent dial = Screens.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected tel: URI is built from the same number resource the app dials, so a change
        // to the number keeps the test in step.
        assertEquals("tel:" + phone.getString(R.string.phone_number_memberservices), dial.getDataString());
    }

    /** From the card's Phone row, logged in: the same list, with the member number to quote. */
    @Test
    public void cardPhoneListShowsTheMemberNumber() {
        Screens.installApp(Intent.ACTION_DIAL, "tel");
        MainActivity home = Screens.home();
        // Logs in with the member number and password the stub server accepts, so the card's Phone
        // screen has a number to show.
        Screens.logIn("31024567", "Summer24");
        Screens.tap(home, "Phone");
        MyCardPhoneActivity phone = start(MyCardPhoneActivity.class, Screens.started());
        TextView number = phone.findViewById(R.id.my_card_phone_member_number);
        assertEquals(View.VISIBLE, number.getVisibility());
        // Only containment is checked, so the label text around the number may change without
        // breaking the test.
        assertTrue(number.getText().toString().contains("31024567"));
        Screens.click(phone, R.id.phone_fragment_breakdown_roadservice);
        assertEquals("tel:" + phone.getString(R.string.phone_number_breakdown_roadservice), Screens.started().getDataString());
    }
}
