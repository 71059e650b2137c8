/*
 * Delivers links and push broadcasts to the app as the system would, then checks which activities
 * start and with what extras. Path links go to DeepLinkActivity on one fixed host, and a Branch
 * short link is looked up at Branch's API on the stub server. Pushes are broadcast to the app's
 * package with Airship's actions. Each test waits for Remote Config first so that requests reach
 * the stub server. The last test moves the setting to a new stub server mid-test to show that a
 * push fetches the config again.
 */
package au.com.pelladex.myraa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.activities.BranchIoDeepLinkActivity;
import au.com.pelladex.myraa.activities.CampaignPagerActivity;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.DeepLinkActivity;
import au.com.pelladex.myraa.activities.MainActivity;

import com.urbanairship.AirshipReceiver;

import io.branch.referral.Branch;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Links and pushes from outside the app, delivered as Android would. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest extends AppTestSupport {
    @Before
    public void enableClicks() {
        Screens.enableClicks();
    }

    private static Intent link(String pathAndQuery) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motoring-club.example" + pathAndQuery));
    }

    /** An offer link opens the deal over the home screen. */
    @Test
    public void offerLinkOpensTheDealOverHome() {
        awaitRemoteConfig();
        start(DeepLinkActivity.class, link("/offer?offerId=101"));
        Intent deal = Screens.started();
        assertEquals(DealsProductActivity.class.getName(), deal.getComponent().getClassName());
        // The offer id is read as a long extra with 0 as the default, so 101 shows the query value
        // was parsed.
        assertEquals(101L, deal.getLongExtra("OFFER_ID", 0));
        // The second started() gives the home screen, the one below the deal.
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    /** Every other path of the link rule, with what it starts (top first). */
    @Test
    public void deepLinkPaths() {
        awaitRemoteConfig();
        String main = MainActivity.class.getName();
        // Each case pairs a link with the class names expected from allStarted, top first. Unknown
        // paths and "/offer?offerId=abc", whose id is not a number, reach only the home screen.
        Object[][] cases = {
                {"/", List.of(main)},
                {"/somewhere", List.of(main)},
                {"/competition/7", List.of(CompetitionActivity.class.getName(), main)},
                {"/competition?competitionId=7&autoEnter=true", List.of(CompetitionActivity.class.getName(), main)},
                {"/christmasCheer?day=3", List.of(CampaignPagerActivity.class.getName(), main)},
                {"/offerCategory?categorySlug=travel", List.of(main)},
                {"/trackRSA?appJobID=J42", List.of(main)},
                {"/offer?offerId=abc", List.of(main)},
        };
        for (Object[] c : cases) {
            start(DeepLinkActivity.class, link((String) c[0]));
            assertEquals((String) c[0], c[1], Screens.allStarted());
        }
        // Only the latest toast is checked, once every case has run.
        assertEquals("Sorry, that link could not be opened.", ShadowToast.getTextOfLatestToast());

        // The extras of each link's top intent are checked in turn; the bare allStarted calls
        // between links leave their returned list unused.
        start(DeepLinkActivity.class, link("/competition?competitionId=7&autoEnter=true"));
        assertTrue(Screens.started().getBooleanExtra("autoEnter", false));
        Screens.allStarted();
        start(DeepLinkActivity.class, link("/christmasCheer?day=3"));
        // The day query parameter arrives as an int under CampaignPagerActivity.DAY_ID; 0 would
        // mean it was missing.
        assertEquals(3, Screens.started().getIntExtra(CampaignPagerActivity.DAY_ID, 0));
        Screens.allStarted();
        start(DeepLinkActivity.class, link("/offerCategory?categorySlug=travel"));
        Intent deals = Screens.started();
        // An offer category link starts only MainActivity, with the deals screen and the slug
        // passed as extras.
        assertEquals("EXTRA_SCREEN_DEALS", deals.getStringExtra("EXTRA_SCREEN"));
        assertEquals("travel", deals.getStringExtra("EXTRA_OFFER_CATEGORY_SLUG"));
        start(DeepLinkActivity.class, link("/trackRSA?appJobID=J42"));
        assertEquals("J42", Screens.started().getStringExtra("EXTRA_ROAD_SERVICE_JOB_ID"));
    }

    /** A Branch tracking link, looked up at Branch's API (the stub server), opens the job. */
    @Test
    public void branchTrackingLinkOpensTheJob() throws ReflectiveOperationException {
        awaitRemoteConfig();
        // the link starts the app's process: Branch as Application.onCreate sets it up, without the
        // session state and request queue earlier tests of this JVM left in its singletons
        for (String[] singleton : new String[][] {{"Branch", "branchReferral_"}, {"ServerRequestQueue", "SharedInstance"},
                {"PrefHelper", "prefHelper_"}, {"DeviceInfo", "thisInstance_"}}) {
            // Each pair names a class in io.branch.referral and its static field; setting it to
            // null makes getAutoInstance below build fresh instances.
            Field field = Class.forName("io.branch.referral." + singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Branch is set up before the link's activity starts, in the order a cold start runs them.
        Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        start(BranchIoDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://myraa.app.link/J42")));
        // The lookup is a request to the stub server, so the test idles until an intent is queued;
        // peek leaves that intent for Screens.started to take.
        waitFor("the job to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent job = Screens.started();
        assertEquals(MainActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J42", job.getStringExtra("EXTRA_ROAD_SERVICE_JOB_ID"));
    }

    private static void push(String action, String jobId) {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's package and carries notification id 7; the
        // AppJobID extra is added only when a job id is given.
        Intent push = new Intent(action).setPackage(app.getPackageName())
                .putExtra(AirshipReceiver.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(jobId == null ? push : push.putExtra("AppJobID", jobId));
    }

    /** A road service push updates an open tracking screen; tapping it opens the job. */
    @Test
    public void pushWithJobIdTracksAndOpensTheJob() {
        awaitRemoteConfig();
        List<String> tracked = new ArrayList<>();
        // A local receiver stands in for an open tracking screen and records each job id sent to
        // it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tracked.add(intent.getStringExtra("EXTRA_TRACKING_JOB_ID"));
            }
        }, new IntentFilter("TRACK_ROAD_SERVICE_JOB"));
        push(AirshipReceiver.ACTION_PUSH_RECEIVED, "J42");
        // The push is handled asynchronously, so waitFor idles until J42 has been recorded.
        waitFor("the tracking update", () -> tracked.contains("J42"));
        // Opening the notification with the same job id starts MainActivity with it once the
        // looper has idled.
        push(AirshipReceiver.ACTION_NOTIFICATION_OPENED, "J42");
        shadowOf(Looper.getMainLooper()).idle();
        Intent job = Screens.started();
        assertEquals(MainActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J42", job.getStringExtra("EXTRA_ROAD_SERVICE_JOB_ID"));
    }

    /** Any push reloads remote config: the app's values then come from where the setting names now. */
    @Test
    public void pushWithoutJobIdReloadsRemoteConfig() throws IOException {
        awaitRemoteConfig();
        // The identity change serves the same data from a new stub server and moves the setting to
        // its address. The second awaitRemoteConfig therefore passes only after the push makes the
        // app fetch again and SERVER_URI equals the new address.
        serveChangedData("remote-config.json", config -> config);
        push(AirshipReceiver.ACTION_PUSH_RECEIVED, null);
        awaitRemoteConfig();
    }
}
