package au.com.pelladex.myraa.roadservice;

import static au.com.pelladex.myraa.AppTestSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceActionViewModelKtKt;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCmoLandingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCompleteFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceConfirmFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceDialogFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceEmergencyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSafetyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectEventTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectVehicleTypeFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceTrackingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceVehicleDetailsFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRootFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceState;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceViewModel;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceViewModelKt;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.Subject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The road service flow as a user sees it: the home screen's tile, the screen on show, its buttons and fields. */
final class RoadServiceScreens {
    /** How much faster the app's timers (polls, debounces, delays) and the stub road service's jobs run. */
    static final long SPEED = 60;

    final MainActivity home;

    private RoadServiceScreens(MainActivity home) {
        this.home = home;
    }

    /** As openFromHome, the member having logged in on the home screen first. */
    static RoadServiceScreens openLoggedIn(String member, String password) {
        RoadServiceScreens rs = new RoadServiceScreens(home(null));
        rs.home.findViewById(R.id.my_card_login_button).performClick();
        AppTestSupport.logIn(rs.nextStartedActivity(), member, password);
        AppTestSupport.waitFor("the member's card", () -> rs.home.findViewById(R.id.my_card_content_not_logged_in).getVisibility() == View.GONE);
        rs.openTile();
        return rs;
    }

    /** The home screen, started with this intent (null: from the launcher), with the app's Rx timers and the stub's jobs sped up. */
    static MainActivity home(Intent intent) {
        RxJavaPlugins.setComputationSchedulerHandler(real -> new Faster(real));
        System.setProperty("stubserver.roadservice.speed", String.valueOf(SPEED * 2));
        AppTestSupport.awaitRemoteConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppTestSupport.waitFor("the home screen", () -> intent != null || home.findViewById(R.id.my_card_login_button) != null);
        return home;
    }

    /** The home screen, and Road Service opened from its tile. */
    static RoadServiceScreens openFromHome() {
        RoadServiceScreens rs = new RoadServiceScreens(home(null));
        rs.openTile();
        return rs;
    }

    static RoadServiceScreens of(MainActivity home) {
        return new RoadServiceScreens(home);
    }

    private void openTile() {
        AppTestSupport.waitFor("the Road Service tile", () -> withText(home.findViewById(R.id.recycler_view), "Road Service") != null);
        View tile = withText(home.findViewById(R.id.recycler_view), "Road Service");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    /** "No" to the emergency question and to each safety question. */
    void notAnEmergency() {
        await(RoadServiceEmergencyQuestionFragment.class, RoadServiceState.CheckingForEmergency.class);
        click(R.id.emergencyNoButton);
        for (int i = 0; i < 3; i++) {
            await(RoadServiceSafetyQuestionFragment.class, RoadServiceState.SafetyQuestions.class);
            click(R.id.safetyNoButton);
        }
    }

    static final Address PROSPECT = address("7 Prospect Road", "Prospect", "5082", -34.8847, 138.5945);

    /** From the emergency question to the tracking screen: a motorbike out of fuel in Prospect; the job's id. */
    String requestMotorbikeJob() {
        startRequest();
        pickLocation("7 Prospect Road", PROSPECT);
        await(RoadServiceSelectVehicleTypeFragment.class, RoadServiceState.SelectingVehicleType.class);
        tap("Motorbike");
        click(R.id.nextButton);
        await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        tap("Out of fuel");
        click(R.id.nextButton);
        await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        enter("Registration", "S12MCY");
        enter("Make", "Yamaha");
        choose("Colour", "Blue");
        click(R.id.nextButton);
        await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
        click(R.id.nextButton);
        RoadServiceTrackingFragment tracking = await(RoadServiceTrackingFragment.class, RoadServiceState.TrackEvent.class);
        tracking.onMapReady(new MapHost().map);
        return ((RoadServiceState.TrackEvent) state()).getEventId();
    }

    /** From the product landing screen to the confirm page: a fleet car out of fuel in Prospect. */
    RoadServiceConfirmFragment fleetCarToConfirm() {
        await(RoadServiceCmoLandingFragment.class, RoadServiceState.ProductSelection.class);
        waitFor("the landing buttons", () -> AppTestSupport.withText(screen().requireView(), "Create new request for a fleet vehicle") != null);
        tap("Create new request for a fleet vehicle");
        notAnEmergency();
        pickLocation("7 Prospect Road", PROSPECT);
        await(RoadServiceSelectEventTypeFragment.class, RoadServiceState.SelectingEventType.class);
        tap("Out of fuel");
        click(R.id.nextButton);
        await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringRequiredVehicleDetails.class);
        click(R.id.nextButton);
        await(RoadServiceVehicleDetailsFragment.class, RoadServiceState.EnteringOptionalVehicleDetails.class);
        click(R.id.nextButton);
        return await(RoadServiceConfirmFragment.class, RoadServiceState.ConfirmingJobDetails.class);
    }

    /** The fleet car's request sent from the confirm page, to the tracking screen; the job's id. */
    String requestFleetJob() {
        fleetCarToConfirm();
        click(R.id.nextButton);
        await(RoadServiceTrackingFragment.class, RoadServiceState.TrackEvent.class).onMapReady(new MapHost().map);
        return ((RoadServiceState.TrackEvent) state()).getEventId();
    }

    /** Sees an earlier test's job of the member, if one is still under way, to its end; then "no" to the emergency questions. */
    void startRequest() {
        waitFor("the emergency question or the member's job", () -> state() instanceof RoadServiceState.CheckingForEmergency
                || (state() instanceof RoadServiceState.TrackEvent && screen() instanceof RoadServiceTrackingFragment && screen().isResumed()));
        if (state() instanceof RoadServiceState.TrackEvent) {
            // an earlier test's job of the member is still under way: see it to its end first
            ((RoadServiceTrackingFragment) screen()).onMapReady(new MapHost().map);
            await(RoadServiceCompleteFragment.class, RoadServiceState.JobComplete.class);
            click(R.id.closeButton);
            openTile();
        }
        notAnEmergency();
    }

    static void normalTime() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        System.clearProperty("stubserver.roadservice.speed");
    }

    RoadServiceRootFragment root() {
        return find(home.getSupportFragmentManager());
    }

    private static RoadServiceRootFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            RoadServiceRootFragment found = f instanceof RoadServiceRootFragment ? (RoadServiceRootFragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    RoadServiceViewModel model() {
        return RoadServiceViewModelKt.getRoadServiceViewModel(root());
    }

    RoadServiceState state() {
        return model().getState();
    }

    /** The road service screen on show. */
    Fragment screen() {
        RoadServiceRootFragment root = root();
        if (root == null || !root.isAdded()) {
            return null;
        }
        Fragment host = root.getChildFragmentManager().findFragmentById(R.id.road_service_nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T await(Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(screen()) && screen().isResumed());
        return (T) screen();
    }

    /** waitFor, telling what was on show and the app's warnings when it times out. */
    void waitFor(String what, java.util.function.BooleanSupplier condition) {
        try {
            AppTestSupport.waitFor(what, condition);
        } catch (AssertionError e) {
            StringBuilder log = new StringBuilder();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.type >= android.util.Log.WARN || item.tag.startsWith("RoadService")) {
                    log.append('\n').append(item.tag).append(": ").append(item.msg).append(item.throwable == null ? "" : " " + android.util.Log.getStackTraceString(item.throwable));
                }
            }
            throw new AssertionError(e.getMessage() + "; on show: " + screen() + " in " + state().getClass().getSimpleName() + log, e);
        }
    }

    /** Waits for the screen and the presenter's state to be both of these, as each step sets up its screen first. */
    <T extends Fragment> T await(Class<T> screen, Class<? extends RoadServiceState> state) {
        waitFor(screen.getSimpleName() + " in " + state.getSimpleName(), () -> screen.isInstance(screen()) && screen().isResumed()
                && state.isInstance(state()));
        idle();
        return (T) screen();
    }

    View view(int id) {
        return screen().requireView().findViewById(id);
    }

    /** Clicks a button that answers the presenter's step, once the step listens, and waits for the next state. */
    void click(int id) {
        act(() -> view(id).performClick());
    }

    /** Clicks a view that leaves the state as it is (or refuses to go on). */
    void press(int id) {
        view(id).performClick();
        idle();
    }

    /** What the user does, once the presenter's step is listening (as a user is never quicker than that); then waits for the next state. */
    void act(Runnable action) {
        Subject<?> cancel = (Subject<?>) RoadServiceActionViewModelKtKt.roadServiceActionViewModelOf(root()).getCancelPressedObservable();
        waitFor("the step to listen", cancel::hasObservers);
        RoadServiceState before = state();
        action.run();
        waitFor("the next state after " + before.getClass().getSimpleName(), () -> root() == null || state() != before);
    }

    /** Taps the first view on the screen showing this text (or the tile or row holding it). */
    void tap(String text) {
        View v = withText(screen().requireView(), text);
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap with text " + text);
        }
        View tile = v;
        act(tile::performClick);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void back() {
        act(() -> home.getOnBackPressedDispatcher().onBackPressed());
    }

    /** Types into the location search, takes the device geocoder's suggestion (DeviceGeocoder) and presses "Get help here". */
    void pickLocation(String search, Address address) {
        RoadServiceSelectLocationFragment location = await(RoadServiceSelectLocationFragment.class);
        DeviceGeocoder.known.add(address);
        AutoCompleteTextView field = location.requireView().findViewById(R.id.locationSearchView);
        field.setText(search);
        waitFor("suggestions", () -> field.getAdapter().getCount() > 0);
        field.getOnItemClickListener().onItemClick(new ListView(home), field, 0, 0);
        waitFor("the address", () -> text(R.id.helpHereAddress).contains(address.getThoroughfare()));
        click(R.id.getHelpButton);
    }

    static Address address(String street, String suburb, String postcode, double lat, double lon) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, street + ", " + suburb + " SA " + postcode);
        a.setThoroughfare(street);
        a.setLocality(suburb);
        a.setAdminArea("SA");
        a.setPostalCode(postcode);
        a.setCountryName("Australia");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    /** The vehicle details row with this label: its text field gets the text. */
    void enter(String label, String text) {
        ViewGroup row = screen().requireView().findViewById(R.id.vehicleFields).findViewWithTag(label);
        EditText field = find(row, EditText.class);
        field.setText(text);
        idle();
    }

    /** Opens the dialog of a vehicle details row (or confirm row), types the text and applies it. */
    void choose(String label, String text) {
        ViewGroup row = screen().requireView().findViewById(R.id.vehicleFields).findViewWithTag(label);
        ViewGroup input = find(row, R.id.fieldInputContainer);
        (input.getChildCount() > 0 ? input : find(row, R.id.selectionContainer)).getChildAt(0).performClick();
        idle();
        RoadServiceDialogFragment dialog = null;
        for (Fragment f : screen().getParentFragmentManager().getFragments()) {
            if (f instanceof RoadServiceDialogFragment) {
                dialog = (RoadServiceDialogFragment) f;
            }
        }
        find((ViewGroup) dialog.requireView().findViewById(R.id.contentView), EditText.class).setText(text);
        dialog.requireView().findViewById(R.id.applyButton).performClick();
        idle();
    }

    /** The call centre cancels the job on the road service (the stub's cancel call, with the app's own credentials). */
    void cancelOnServer(String jobId) {
        try {
            String token = root().session.getAccessToken();
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppTestSupport.serverUrl()
                    + "/api/road-service-app/events/cancel/" + jobId).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("X-auth", "Basic road-service-app-client");
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("b2cguid", new com.auth0.android.jwt.JWT(token).getSubject());
            if (c.getResponseCode() != 200) {
                throw new AssertionError("cancel refused: " + c.getResponseCode());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    Intent nextStartedActivity() {
        return shadowOf(home).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup find(View root, int id) {
        return (ViewGroup) root.findViewById(id);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The computation scheduler with every delay divided by SPEED. */
    private static final class Faster extends Scheduler {
        private final Scheduler real;

        Faster(Scheduler real) {
            this.real = real;
        }

        @Override
        public Worker createWorker() {
            Worker worker = real.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(run, unit.toNanos(delay) / SPEED, TimeUnit.NANOSECONDS);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }
}
