/*
 * Checks the forced-update path from launch to store. A class-level setup changes the served
 * remote config before any test runs. The launch activity is then started from the launcher's own
 * intent. The lockout screen it queues is started by hand so the intent from its update button can
 * be checked.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppLockoutActivity;
import au.com.pelladex.myraa.activities.LaunchActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote Config names a minimum version above this app's, so the launch screen locks it out. */
@RunWith(RobolectricTestRunner.class)
public class LockoutTest extends AppTestSupport {
    @BeforeClass
    public static void raiseMinimumVersion() throws IOException {
        // The lambda receives the served file's text and inserts the key after its first opening
        // brace. The key becomes the first member of the top-level object and the rest of the file
        // is unchanged.
        serveChangedData("remote-config.json", config -> config.replaceFirst("\\{", "{\"MINIMUM_APP_VERSION\": \"1.7.0\","));
    }

    @Test
    public void launcherLocksTheAppOutAndTheScreenOpensTheStore() {
        Screens.enableClicks();
        installBrowser();
        Context app = RuntimeEnvironment.getApplication();
        LaunchActivity launch = start(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still returns it once the poll succeeds.
        waitFor("the lockout screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent lockout = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppLockoutActivity.class.getName(), lockout.getComponent().getClassName());
        // Robolectric only records the started intent, so the lockout activity is launched here
        // from that intent to exercise its button.
        AppLockoutActivity screen = start(AppLockoutActivity.class, lockout);
        Screens.click(screen, R.id.app_lockout_update_button);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(screen.getString(R.string.app_store_url), store.getDataString());
    }
}
