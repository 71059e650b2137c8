package au.com.pelladex.myraa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * What the tests share: the stub server at the address the firebase.remoteconfig.server setting
 * gives (started once), and waiting for work that other threads hand to the main looper.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    public static synchronized String serverUrl() {
        String url = System.getProperty("firebase.remoteconfig.server");
        if (server == null) {
            try {
                server = StubServer.start(URI.create(url).getPort());
            } catch (RuntimeException alreadyRunning) {
                // another class loader of this run started it
            }
        }
        return url;
    }

    /**
     * Waits for the fetch that Application.onCreate starts to activate the stub server's values,
     * as a device that has run the app before has them from its last fetch.
     */
    public static void awaitRemoteConfig() {
        String url = serverUrl();
        waitFor("remote config", () -> url.equals(FirebaseRemoteConfig.getInstance().getString("SERVER_URI")));
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity of an intent the app started, as Android would. */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        return controller.setup().get();
    }
}
