/*
 * Checks that starting the app from its launcher on a first run ends at the home screen with the
 * tour over it. LaunchActivity runs until it is finishing, and the two intents it started are read
 * back and checked by class name. MainActivity is then started from its intent and awaited until
 * its card view exists. The tile count and the not-logged-in card content confirm the home screen
 * as it looks before any log in.
 */
package au.com.pelladex.myraa;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.LaunchActivity;
import au.com.pelladex.myraa.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {
    @Test
    public void launcherReachesHomeScreen() {
        // a fresh install: the data loads start before Remote Config is fetched, at its default hosts
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // The launch screen hands off only after work on the main looper, so the test idles until
        // it is finishing before reading what it started.
        waitFor("the home screen to be started", launch::isFinishing);
        // first run: the tour on top of the home screen
        assertEquals(AppTourActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The home screen is built from the intent the launch screen produced, so it sees the same
        // extras a real start would.
        MainActivity home = AppTestSupport.start(MainActivity.class, main);
        // The card view is not there right after setup; waitFor keeps idling the looper until
        // findViewById returns it.
        waitFor("the card", () -> home.findViewById(R.id.my_card_cardview) != null);
        RecyclerView tiles = home.findViewById(R.id.recycler_view);
        // Six tiles is the count the home screen's adapter holds with the data this run loads.
        assertEquals(6, tiles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_card_content_not_logged_in).getVisibility());
    }
}
