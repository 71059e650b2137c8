/*
 * Drives logging in and out through the app's screens against the test server, then checks the
 * auth interceptor's retry on its own with a hand-built interceptor chain. Each test starts with
 * ButterKnife clicks re-enabled. Results are read from Robolectric's queue of started activities,
 * from the latest toast and from the session as stored in preferences.
 */
package au.com.pelladex.myraa.account;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.LogoutActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.network.AuthInterceptor;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogInTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        // Resets ButterKnife's shared debounce flag, which an earlier test may have left off, so
        // the first tap here registers.
        Screens.enableClicks();
    }

    @Test
    public void logInFromHomeScreenShowsTheMembersCard() {
        // Remote config must be loaded before the home screen is built; Screens.home does the same
        // first.
        AppTestSupport.awaitRemoteConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login button exists only once the home screen has drawn its card, so it is polled
        // for rather than assumed.
        waitFor("the home screen", () -> home.findViewById(R.id.my_card_login_button) != null);
        home.findViewById(R.id.my_card_login_button).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());

        AppTestSupport.logIn(login, "31024567", "Summer24");
        assertEquals("Logged In Successfully", ShadowToast.getTextOfLatestToast());

        // The not-logged-in panel going away marks the member's details as loaded. Only then is
        // the barcode text checked for the member number.
        waitFor("the member's card", () -> home.findViewById(R.id.my_card_content_not_logged_in).getVisibility() == View.GONE);
        assertTrue(((TextView) home.findViewById(R.id.card_back_barcode_text)).getText().toString().contains("31024567"));
    }

    @Test
    public void logOutFromMoreEndsTheSessionThroughTheBrowser() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.my_card_login_button).performClick();
        AppTestSupport.logIn(Screens.started(), "40876512", "Koala88");
        // The tap is made on home, but Screens.started reads the application's queue, so it finds
        // the LogoutActivity intent wherever it was started.
        Screens.tap(home, "More");
        Screens.tap(home, "Log out");

        LogoutActivity logout = AppTestSupport.start(LogoutActivity.class, Screens.started());
        // The URI the logout screen sent to the browser is handed to AppTestSupport.browse. What
        // it returns is used as the link the browser brings back to the app.
        Uri back = AppTestSupport.browse(shadowOf(logout).getNextStartedActivity().getData());
        assertEquals("logout", back.getHost());
        // Feeding that link back as a VIEW intent, as the browser would, completes logout. The
        // screen routes to home and the stored session is no longer logged in.
        LogoutActivity returned = AppTestSupport.start(LogoutActivity.class, new Intent(Intent.ACTION_VIEW, back));
        assertEquals(MainActivity.class.getName(), shadowOf(returned).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Screens.session().getIsLoggedIn());
        // the same return link again (or a stale one) starts nothing and closes
        LogoutActivity again = AppTestSupport.start(LogoutActivity.class, new Intent(Intent.ACTION_VIEW, back));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    /** A member web service call refused for an expired token is retried once, with one fresh bearer token. */
    @Test
    public void refusedCallIsRetriedWithOneBearerToken() throws IOException {
        Screens.home();
        Screens.logIn("40876512", "Koala88");
        List<Request> sent = new ArrayList<>();
        // Each proceed records its request. The first call finds one entry and answers 401; the
        // second finds two and answers 200. So a single retry is expected and a second refusal
        // never happens.
        Interceptor.Chain chain = new Interceptor.Chain() {
            @Override
            public Request request() {
                return new Request.Builder().url(serverUrl() + "/member.ashx").build();
            }

            @Override
            public Response proceed(Request request) {
                sent.add(request);
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(sent.size() == 1 ? 401 : 200).build();
            }

            @Override
            public Connection connection() {
                return null;
            }
        };
        // The session is read again from preferences after the log-in, so the interceptor sees
        // what the log-in stored.
        assertEquals(200, new AuthInterceptor(Screens.session(), null, null).intercept(chain).code());
        assertEquals(2, sent.size());
        // headers returns every value under the name. A count of one shows the retry carries a
        // single Authorization header, not the old value plus a new one.
        assertEquals(1, sent.get(1).headers("Authorization").size());
    }
}
