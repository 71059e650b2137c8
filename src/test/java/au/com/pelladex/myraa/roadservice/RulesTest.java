/*
 * Checks the rules of the road service request flow through RoadServiceScreens. These cover which
 * step follows each vehicle type and problem, where back leads, and which vehicle details are
 * required. They also cover how a fleet vehicle's details follow its registration and when the
 * tracking screen shows an ETA. Most tests log in, start a fresh request, drive the screens to one
 * step with vehicleType, then assert on the view model's state and the visible text. The After
 * method restores the scheduler and server speed that opening the home screen changes.
 */
package au.com.pelladex.myraa.roadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCallFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceConfirmFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceEnrouteStartTime;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectEventSubTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectEventTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectVehicleTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceState;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTrackingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceVehicleDetailsFragment;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class RulesTest extends AppTestSupport {
    @After
    public void normalTime() {
        RoadServiceScreens.normalTime();
    }

    /**
     * Logs in, clears any earlier job through startRequest, picks Prospect and chooses the type;
     * the next step depends on the type, so callers await it.
     */
    private static RoadServiceScreens vehicleType(String type) {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("40876512", "Koala88");
        rs.startRequest();
        rs.pickLocation("7 Prospect Road", RoadServiceScreens.PROSPECT);
        rs.await(RoadServiceSelectVehicleTypeFragment.class, RoadServiceState.SelectingVehicleType.class);
        rs.tap(type);
        rs.click(R.id.nextButton);
        return rs;
    }

    /** A problem with sub-problems asks for one and back returns; "Not sure" asks to call, and back returns. */
    @Test
    public void problemsAndSubProblemsWithBack() {
        RoadServiceScreens rs = vehicleType("Car");
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        rs.tap("Flat battery");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceSelectEventSubTypeFragment.class, RoadServiceState.SelectingEventSubType.class);
        // back goes through act, so it waits for the state to change before the next await.
        rs.back();
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        rs.tap("Not sure");
        rs.click(R.id.nextButton);
        // Not sure leads to the call screen rather than to a sub-problem step.
        rs.await(RoadServiceCallFragment.class, RoadServiceState.EmergencyCall.class);
        assertTrue(rs.text(R.id.callMessage).startsWith("We need to ask you a few more questions"));
        rs.back();
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        // A second back leaves the problem step for the vehicle type step.
        rs.back();
        rs.await(RoadServiceSelectVehicleTypeFragment.class, RoadServiceState.SelectingVehicleType.class);
    }

    /** The car's registration is required; back from details skips the problem's preselected sub-problem. */
    @Test
    public void carDetailsAreRequired() {
        RoadServiceScreens rs = vehicleType("Car");
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        rs.tap("Out of fuel");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        // press is used because a refused next must leave the state as it was, and the assert
        // below checks the state is still equal to this one.
        RoadServiceState before = rs.state();
        rs.press(R.id.nextButton);
        // The refusal shows as an alert dialog, the latest one shown.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Please enter your car registration to continue", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        assertEquals(before, rs.state());
        rs.enter("Registration", "S123ABC");
        rs.choose("Make", "Toyota");
        rs.press(R.id.nextButton);
        // The first alert was dismissed, so isShowing being true means this next opened a new
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back from details returns straight to the problem step, not to a sub-problem step.
        rs.back();
        rs.await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
    }

    /** A bicycle needs only its year and is sent as make "Bicycle"; cancel on the confirm page goes back to the map. */
    @Test
    public void bicycleThenCancelOnConfirm() {
        RoadServiceScreens rs = vehicleType("Bicycle");
        rs.await(RoadServiceSelectEventSubTypeFragment.class, RoadServiceState.SelectingEventSubType.class);
        rs.tap("Flat tyre");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        // click waits for the state to change, so this fails if a bicycle with nothing entered is
        // refused.
        rs.click(R.id.nextButton);
        RoadServiceConfirmFragment confirm = rs.await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
        assertEquals("Bicycle", ((RoadServiceState.ConfirmingJobDetails) rs.state()).getVehicleDetails().getMake());
        // The menu item is sent straight to the fragment inside act, which waits for the state to
        // leave ConfirmingJobDetails.
        rs.act(() -> confirm.onOptionsItemSelected(new RoboMenuItem(R.id.cancel_request)));
        rs.await(RoadServiceSelectLocationFragment.class, RoadServiceState.SelectingLocation.class);
    }

    /** A mobility scooter is asked no make, and its request is sent and tracked. */
    @Test
    public void mobilityScooterIsRequestedWithoutAMake() {
        RoadServiceScreens rs = vehicleType("Mobility Scooter");
        rs.await(RoadServiceSelectEventSubTypeFragment.class, RoadServiceState.SelectingEventSubType.class);
        rs.tap("Flat battery");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        // Only the colour is set; no make is entered for this type.
        rs.choose("Colour", "Red");
        rs.click(R.id.nextButton);
        rs.await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
        rs.click(R.id.nextButton);
        rs.await(RoadServiceTrackingFragment.class, RoadServiceState.TrackEvent.class);
    }

    /** A fleet car's details come from its registration (its stored body type too), and picking another registration on the confirm page shows that vehicle, colour swatch included. */
    @Test
    public void fleetCarFollowsItsRegistration() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("31024567", "Summer24");
        // fleetCarToConfirm reaches the confirm page without typing any vehicle details, which
        // come from the registration.
        rs.fleetCarToConfirm();
        // Back from confirm returns to the optional details step, where the stored body type is
        // shown.
        rs.back();
        rs.await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringOptionalVehicleDetails.class);
        assertEquals("Ute", ((TextView) rs.view(R.id.vehicleFields).findViewWithTag("Body type").findViewById(R.id.textView)).getText().toString());
        rs.click(R.id.nextButton);
        RoadServiceConfirmFragment confirm = rs.await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
        assertEquals("Toyota", row(rs, "Make"));
        // Rows are found by their label text; the label's parent holds the row's value and its
        // edit button.
        ViewGroup rego = (ViewGroup) AppTestSupport.withText(rs.view(R.id.detailsContainer), "Registration").getParent();
        rego.findViewById(R.id.editButton).performClick();
        RoadServiceScreens.idle();
        // The registration dialog is the first dialog fragment in the confirm screen's parent
        // manager; get throws if there is none.
        RoadServiceDialogFragment dialog = (RoadServiceDialogFragment) confirm.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoadServiceDialogFragment).findFirst().get();
        Spinner picker = RoadServiceScreens.find(dialog.requireView().findViewById(R.id.contentView), Spinner.class);
        picker.setSelection(1);
        // Spinner reports a selection to its listener only after a layout pass, so the listener is
        // called here directly for position 1.
        picker.getOnItemSelectedListener().onItemSelected(picker, null, 1, 1);
        dialog.requireView().findViewById(R.id.applyButton).performClick();
        RoadServiceScreens.idle();
        // Every row now shows the second registration's vehicle.
        assertEquals("S456DEF", row(rs, "Registration"));
        assertEquals("Mazda", row(rs, "Make"));
        assertEquals("CX-5", row(rs, "Model"));
        assertEquals("Red", row(rs, "Colour"));
        ViewGroup colour = (ViewGroup) AppTestSupport.withText(rs.view(R.id.detailsContainer), "Colour").getParent();
        // The colour row also shows a swatch view beside its text.
        assertEquals(View.VISIBLE, colour.findViewById(R.id.valueColorView).getVisibility());
    }

    /**
     * Reads the value text beside a label on the confirm page; a missing label throws
     * NullPointerException.
     */
    private static String row(RoadServiceScreens rs, String key) {
        ViewGroup row = (ViewGroup) AppTestSupport.withText(rs.view(R.id.detailsContainer), key).getParent();
        return ((TextView) row.findViewById(R.id.valueTextView)).getText().toString();
    }

    /** Once the patrol has been en route for three minutes, the map shows it and the ETA from the distance service. */
    @Test
    public void enRoutePatrolShowsOnTheMapWithItsEta() {
        RoadServiceScreens rs = RoadServiceScreens.openLoggedIn("40876512", "Koala88");
        // Lowers the server speed property from the 120 set by home() to 12, a tenth of it;
        // normalTime clears it after the test.
        System.setProperty("stubserver.roadservice.speed", "12");
        String jobId = rs.requestMotorbikeJob();
        // Records the job as en route since 240,000 ms ago, four minutes, which is past the three
        // minutes after which the map shows the patrol.
        rs.model().setLastEnrouteStartTime(new RoadServiceEnrouteStartTime(jobId, new Date(System.currentTimeMillis() - 240_000)));
        // Waits for a whole number followed by " mins", for example "12 mins".
        rs.waitFor("the ETA", () -> rs.text(R.id.etaDurationLabel).matches("\\d+ mins"));
        assertEquals("Your patrol is on the way", rs.text(R.id.progressText));
        // Takes the number before the space: "12 mins" gives 12, which must lie from 6 to 30.
        int minutes = Integer.parseInt(rs.text(R.id.etaDurationLabel).split(" ")[0]);
        assertTrue(rs.text(R.id.etaDurationLabel), minutes > 5 && minutes <= 30);
        assertTrue(rs.screen() instanceof RoadServiceTrackingFragment);
        // Cancels the job so this member has none under way; otherwise a later startRequest would
        // first have to see it to its end.
        rs.cancelOnServer(jobId);
    }
}
