package au.com.pelladex.myraa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import au.com.pelladex.myraa.activities.AppAuthLoginActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServer;

/**
 * What the tests share: the stub server at the address the firebase.remoteconfig.server setting
 * gives (started once), and waiting for work that other threads hand to the main looper.
 */
public abstract class AppTestSupport {
    private static StubServer server;
    private static StubServer ownServer;
    private static String sharedServerUrl;

    @BeforeClass
    public static void startServer() {
        serverUrl();
    }

    /**
     * Each test is a new process: its Application sets up Picasso's singleton and Firebase's app
     * (with its Remote Config, only the defaults until a fetch) again, and Lifecycle's shared view
     * model factory is made for it; work a test left queued runs first (ButterKnife's click guard
     * is released by a posted message).
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Field singleton : new Field[] {Picasso.class.getDeclaredField("singleton"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        FirebaseApp.clearInstancesForTest();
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
     * Points Remote Config, and so the app's web services, at a stub server of the calling test
     * class's own, with the data files but one changed: from a @BeforeClass, before its app starts,
     * or in a test, for the app's next fetch.
     */
    public static void serveChangedData(String file, UnaryOperator<String> change) throws IOException {
        Path data = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path each : (Iterable<Path>) files::iterator) {
                Files.copy(each, data.resolve(each.getFileName()));
            }
        }
        Files.writeString(data.resolve(file), change.apply(Files.readString(data.resolve(file))));
        System.setProperty("stubserver.data", data.toString());
        ownServer = StubServer.start(0);
        System.clearProperty("stubserver.data");
        sharedServerUrl = System.setProperty("firebase.remoteconfig.server", ownServer.getBaseUrl());
    }

    @AfterClass
    public static void restoreSharedServer() {
        if (ownServer != null) {
            System.setProperty("firebase.remoteconfig.server", sharedServerUrl);
            ownServer.stop();
            ownServer = null;
        }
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

    /** The device's web browser, as an installed app that opens http and https pages. */
    public static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = browser.getPackageName();
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = browser.getPackageName();
        packageManager.installPackage(info);
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    /**
     * Logs in through the app's sign-in flow, from the AppAuthLoginActivity intent the app started:
     * the activity opens the sign-in page, the "browser" submits the member's credentials to it
     * (a GET to the stub sign-in service) and delivers the redirect back to the app, AppAuth hands
     * the result to AppAuthLoginActivity, which exchanges the code and loads the member.
     */
    public static AppAuthLoginActivity logIn(Intent appAuthLoginIntent, String username, String password) {
        installBrowser();
        ActivityController<AppAuthLoginActivity> login = Robolectric.buildActivity(AppAuthLoginActivity.class, appAuthLoginIntent).setup();
        Intent management = shadowOf(login.get()).getNextStartedActivity();
        ActivityController<AuthorizationManagementActivity> manager = Robolectric.buildActivity(AuthorizationManagementActivity.class, management).setup();
        Intent browser = shadowOf(manager.get()).getNextStartedActivity();
        Uri redirect = browse(browser.getData().buildUpon()
                .appendQueryParameter("username", username)
                .appendQueryParameter("password", password).build());
        RedirectUriReceiverActivity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class,
                new Intent(Intent.ACTION_VIEW, redirect)).setup().get();
        manager.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        login.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor("the log-in to finish", login.get()::isFinishing);
        return login.get();
    }

    /** What the browser does with the sign-in page: returns where it is redirected. */
    public static Uri browse(Uri page) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
            connection.setInstanceFollowRedirects(false);
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            return Uri.parse(location);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first visible TextView under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity of an intent the app started, as Android would. */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        return controller.setup().get();
    }
}
