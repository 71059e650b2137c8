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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A2: Remote Config names a minimum version above this app's, so the launch screen locks it out. */
@RunWith(RobolectricTestRunner.class)
public class LockoutTest extends AppTestSupport {
    private static String serverSetting;
    private static StubServer lockoutServer;

    /** Remote Config fetches from a stub server with the usual data but a newer minimum version. */
    @BeforeClass
    public static void raiseMinimumVersion() throws IOException {
        Path data = Files.createTempDirectory("lockout-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        Path config = data.resolve("remote-config.json");
        Files.writeString(config, Files.readString(config).replaceFirst("\\{", "{\"MINIMUM_APP_VERSION\": \"1.7.0\","));
        System.setProperty("stubserver.data", data.toString());
        lockoutServer = StubServer.start(0);
        System.clearProperty("stubserver.data");
        serverSetting = System.setProperty("firebase.remoteconfig.server", lockoutServer.getBaseUrl());
    }

    @AfterClass
    public static void restoreServer() {
        System.setProperty("firebase.remoteconfig.server", serverSetting);
        lockoutServer.stop();
    }

    @Test
    public void launcherLocksTheAppOutAndTheScreenOpensTheStore() {
        Screens.enableClicks();
        installBrowser();
        Context app = RuntimeEnvironment.getApplication();
        LaunchActivity launch = start(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor("the lockout screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent lockout = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppLockoutActivity.class.getName(), lockout.getComponent().getClassName());
        AppLockoutActivity screen = start(AppLockoutActivity.class, lockout);
        Screens.click(screen, R.id.app_lockout_update_button);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(screen.getString(R.string.app_store_url), store.getDataString());
    }
}
