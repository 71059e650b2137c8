/*
 * Robolectric tests for the road service flow, driven through the RoadServiceScreens helper. Each
 * step is checked by awaiting the fragment shown together with the RoadServiceState class it is
 * paired with. The Geocoder is replaced by the DeviceGeocoder shadow, so location search and
 * reverse lookup only find the addresses given to it. The tests cover members without cover,
 * emergency and safety answers, fleet and outside-metro requests, a job cancelled on the server,
 * opening a job from a link or a tapped push, and requesting another vehicle from the tracking
 * menu.
 */
package au.com.pelladex.myraa.roadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.DeepLinkActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCallFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCmoLandingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCompleteFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceEmergencyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSafetyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectEventTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceState;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTrackingFragment;
import au.com.pelladex.myraa.utils.PushReceiver;

import com.urbanairship.AirshipReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class JobsTest extends AppTestSupport {
    /**
     * This runs after each test, failed ones included, so the time handling RoadServiceScreens
     * changes does not carry over.
     */
    @After
    public void normalTime() {
        RoadServiceScreens.normalTime();
    }

    /** A member without road service cover gets the service's message on the call screen; back closes road service. */
    @Test
    public void memberWithoutCoverIsToldToCall() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("27351190", "Banksia7");
        // await checks the fragment and the state class together, because the same call fragment
        // serves several states.
        rs.await(RoadServiceCallFragment.class, RoadServiceState.Error.class);
        // The actual message is the assertion message, so a failure shows the text that was
        // received.
        assertTrue(rs.text(R.id.callMessage), rs.text(R.id.callMessage).contains("couldn't find road service cover on membership 27351190"));
        rs.click(R.id.emergencyCancelButton);
        // A null root means road service has closed.
        rs.waitFor("road service to close", () -> rs.root() == null);
    }

    /** An emergency, or a yes to a safety question, leads to the call screen with its default message. */
    @Test
    public void emergencyLeadsToTheCallScreen() {
        RoadServiceScreens rs = RoadServiceScreens.openFromHome();
        rs.await(RoadServiceEmergencyQuestionFragment.class, RoadServiceState.CheckingForEmergency.class);
        rs.click(R.id.emergencyYesButton);
        rs.await(RoadServiceCallFragment.class, RoadServiceState.EmergencyCall.class);
        assertTrue(rs.text(R.id.callMessage), rs.text(R.id.callMessage).startsWith("If anyone is injured or in danger, call 000 first."));
        rs.click(R.id.emergencyCancelButton);
        // Cancelling from the emergency call screen returns to the emergency question instead of
        // closing.
        rs.await(RoadServiceEmergencyQuestionFragment.class, RoadServiceState.CheckingForEmergency.class);
        rs.click(R.id.emergencyNoButton);
        rs.await(RoadServiceSafetyQuestionFragment.class, RoadServiceState.SafetyQuestions.class);
        // A yes to a safety question reaches the same EmergencyCall state as a yes to the
        // emergency question.
        rs.click(R.id.safetyYesButton);
        rs.await(RoadServiceCallFragment.class, RoadServiceState.EmergencyCall.class);
        assertTrue(rs.text(R.id.callMessage).startsWith("If anyone is injured"));
        rs.press(R.id.emergencyCallButton);
        Intent dial = rs.nextStartedActivity();
        // The call button starts a dial intent, read back from the recorded started activities.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    /** A fleet member chooses a fleet request on the landing screen; the vehicle is a car, so its type is not asked. */
    @Test
    public void fleetMemberRequestsForAFleetCar() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("31024567", "Summer24");
        rs.await(RoadServiceCmoLandingFragment.class, RoadServiceState.ProductSelection.class);
        // The landing buttons come after the landing state, so their text is awaited before being
        // tapped.
        rs.waitFor("the landing buttons", () -> AppTestSupport.withText(rs.screen().requireView(), "Create new request for a fleet vehicle") != null);
        rs.tap("Create new request for a fleet vehicle");
        rs.notAnEmergency();
        rs.pickLocation("7 Prospect Road", RoadServiceScreens.PROSPECT);
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        // The location step leads straight to the event type, and the state already holds "Car" as
        // the vehicle type.
        assertEquals("Car", ((RoadServiceState.SelectingEventType) rs.state()).getVehicleType());
        // Back from the event type step returns to the location map.
        rs.back();
        rs.await(RoadServiceSelectLocationFragment.class, RoadServiceState.SelectingLocation.class);
    }

    /** A place outside the metro area leads to the outside-metro call screen; back returns to the map. */
    @Test
    public void outsideMetroLocationLeadsToTheCallScreen() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("40876512", "Koala88");
        rs.startRequest();
        // This address is given its own coordinates, and picking it leads to the OutsideMetro
        // state.
        rs.pickLocation("One Tree Hill", RoadServiceScreens.address("12 Blackteft Road", "One Tree Hill", "5114", -34.7067, 138.7703));
        rs.await(RoadServiceCallFragment.class, RoadServiceState.OutsideMetro.class);
        assertEquals(rs.home.getString(R.string.road_service_outside_metro_call_title), rs.text(R.id.callTitle));
        rs.click(R.id.emergencyCancelButton);
        rs.await(RoadServiceSelectLocationFragment.class, RoadServiceState.SelectingLocation.class);
    }

    /** A job the call centre cancels ends on the cancelled screen, whose close button closes road service. */
    @Test
    public void cancelledJobEndsOnTheCancelledScreen() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("38814402", "Tram2025");
        String jobId = rs.requestMotorbikeJob();
        // The job is cancelled on the server side by its id, not from the app.
        rs.cancelOnServer(jobId);
        rs.await(RoadServiceCompleteFragment.class, RoadServiceState.JobCancelled.class);
        assertEquals(rs.home.getString(R.string.job_cancelled_title), rs.text(R.id.completeTitle));
        rs.click(R.id.closeButton);
        rs.waitFor("road service to close", () -> rs.root() == null);
    }

    /** A link with the job's id (the text message link), or a tapped push for it, opens the job's tracking screen. */
    @Test
    public void linkOpensTheJobsTrackingScreen() {
        RoadServiceScreens first = RoadServiceScreens.openLoggedIn("38814402", "Tram2025");
        String jobId = first.requestMotorbikeJob();
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motoring-club.example/track?appJobID=" + jobId))).setup().get();
        Intent main = shadowOf(link).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A tapped push for the same job is delivered straight to PushReceiver. It must start the
        // same component as the link and pass the id as EXTRA_ROAD_SERVICE_JOB_ID.
        new PushReceiver().onReceive(app, new Intent(AirshipReceiver.ACTION_NOTIFICATION_OPENED).putExtra("AppJobID", jobId));
        Intent fromPush = shadowOf(app).getNextStartedActivity();
        assertEquals(main.getComponent(), fromPush.getComponent());
        assertEquals(jobId, fromPush.getStringExtra("EXTRA_ROAD_SERVICE_JOB_ID"));
        // Home is built from the forwarded intent, so the tracking screen comes from that intent
        // alone.
        RoadServiceScreens rs = RoadServiceScreens.of(RoadServiceScreens.home(main));
        rs.await(RoadServiceTrackingFragment.class, RoadServiceState.TrackEvent.class);
        assertEquals(jobId, ((RoadServiceState.TrackEvent) rs.state()).getEventId());
    }

    /** The tracking menu's "request another" leads to the product landing screen, whose request for another vehicle is sent and tracked. */
    @Test
    public void trackingMenuRequestsAnother() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("31024567", "Summer24");
        String first = rs.requestFleetJob();
        RoadServiceTrackingFragment tracking = (RoadServiceTrackingFragment) rs.screen();
        // The menu item is selected again on each poll, with the looper idled, until the "menu"
        // sheet fragment exists, because the first selections can come before the job's details
        // have loaded.
        rs.waitFor("the job's details", () -> {
            tracking.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.road_service_menu));
            RoadServiceScreens.idle();
            return tracking.getChildFragmentManager().findFragmentByTag("menu") != null;
        });
        // The sheet's root view is kept so the request button can be looked up again while it
        // waits to become visible.
        android.view.View sheet = ((androidx.fragment.app.DialogFragment) tracking.getChildFragmentManager().findFragmentByTag("menu"))
                .requireDialog().findViewById(R.id.requestButton).getRootView();
        rs.waitFor("the request button", () -> sheet.findViewById(R.id.requestButton).getVisibility() == android.view.View.VISIBLE);
        rs.act(() -> sheet.findViewById(R.id.requestButton).performClick());
        // The second request gets a job id different from the first.
        assertNotEquals(first, rs.requestFleetJob());
    }
}
