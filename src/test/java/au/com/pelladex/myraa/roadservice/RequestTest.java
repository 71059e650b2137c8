/*
 * Drives one whole road service request through the app's screens with RoadServiceScreens. It logs
 * in from within the flow, then chooses the location, vehicle and problem and confirms. It then
 * tracks the job on a MapHost until the complete screen shows. Each step waits for both the screen
 * and the view model's state before acting.
 */
package au.com.pelladex.myraa.roadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCompleteFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceConfirmFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoginFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectEventTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectVehicleTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceState;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTrackingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceVehicleDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class RequestTest extends AppTestSupport {
    /**
     * home() installs a global scheduler handler and a system property; clearing them keeps later
     * tests at normal speed.
     */
    @After
    public void normalTime() {
        RoadServiceScreens.normalTime();
    }

    /** Logged out, a motorbike out of fuel in Prospect, tracked until the patrol has been. */
    @Test
    public void fullRequestIsCreatedTrackedAndCompleted() {
        RoadServiceScreens rs = RoadServiceScreens.openFromHome();
        rs.notAnEmergency();
        // The flow was opened logged out, so it stops at its login step.
        rs.await(RoadServiceLoginFragment.class, RoadServiceState.RequestingLogin.class);
        // press idles without waiting for a state change; the button starts the login activity
        // checked next.
        rs.press(R.id.loginButton);
        Intent login = rs.nextStartedActivity();
        assertEquals(AppAuthLoginActivity.class.getName(), login.getComponent().getClassName());
        AppTestSupport.logIn(login, "40876512", "Koala88");

        // startRequest waits for the emergency question, or first sees an earlier job of this
        // member to its end, and answers no again.
        rs.startRequest();
        rs.pickLocation("7 Prospect Road", RoadServiceScreens.PROSPECT);

        rs.await(RoadServiceSelectVehicleTypeFragment.class, RoadServiceState.SelectingVehicleType.class);
        rs.tap("Motorbike");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        rs.tap("Out of fuel");
        rs.click(R.id.nextButton);

        rs.await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        rs.enter("Registration", "S12MCY");
        rs.enter("Make", "Yamaha");
        rs.enter("Model", "MT-07");
        rs.choose("Colour", "Blue");
        rs.click(R.id.nextButton);

        rs.await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
        assertEquals("Liam Nguyen", rs.text(R.id.memberName).trim());
        rs.click(R.id.nextButton);

        RoadServiceTrackingFragment tracking = rs.await(RoadServiceTrackingFragment.class, RoadServiceState.TrackEvent.class);
        // The fake map is handed over by hand, so the markers and camera the tracking screen sets
        // land in maps.
        MapHost maps = new MapHost();
        tracking.onMapReady(maps.map);
        String jobId = ((RoadServiceState.TrackEvent) rs.state()).getEventId();
        // Each status that differs from the one before it is kept, so A, A, B, A is recorded as
        // [A, B, A].
        List<String> seen = new ArrayList<>();
        rs.waitFor("the job to be complete", () -> {
            // The screen changes during the wait, so the text is read only while the tracking view
            // exists.
            if (rs.screen() instanceof RoadServiceTrackingFragment && rs.screen().getView() != null) {
                String status = rs.text(R.id.progressText);
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(status)) {
                    seen.add(status);
                }
            }
            return rs.screen() instanceof RoadServiceCompleteFragment;
        });
        assertTrue(seen.toString(), seen.contains("Your patrol has arrived"));
        // The second marker added must sit at PROSPECT's latitude, -34.8847, within 1e-6.
        assertEquals(-34.8847, maps.pins.get(1).position.latitude, 1e-6);
        assertEquals(rs.home.getString(R.string.job_complete_title), rs.text(R.id.completeTitle));
        assertTrue(jobId.length() > 0);
    }
}
