/*
 * Drives the app from its launch intent under Robolectric and prints each screen it reaches as an
 * indented outline of its visible text. LaunchActivity is built from the package's launch intent,
 * and the main looper runs until it finishes. Each activity it started is then built from its
 * intent, the looper is idled, and the screen is printed. Printing walks the decor view depth
 * first, skips hidden views with their subtrees, and writes a TextView's text or else any view's
 * content description.
 */
package au.com.pelladex.myraa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.pelladex.myraa.activities.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher under Robolectric, as the device's home screen does on a fresh
 * install, and prints what each screen it opens shows (README: start the app).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestSupport {

    @Test
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        print(launch);
        // waitFor idles the main looper until isFinishing turns true and fails after 20 s; the
        // loop below reads the intents queued by then.
        waitFor("the launch screen to give way", launch::isFinishing);
        Intent started;
        while ((started = shadowOf(launch).getNextStartedActivity()) != null) {
            Activity next = start(activityClass(started), started);
            // Idling after setup lets work the new screen posted to the main looper run before its
            // views are printed.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            print(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name is loaded as it stands; a class not on the test classpath
            // fails the run with an AssertionError instead of a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE returns at once, so nothing under a GONE or INVISIBLE view
        // prints either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text wins over a content description, and line breaks become " / " so each
        // view prints on one line; an empty TextView falls through to its content description, if
        // it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the parent's indent unchanged, so the output is flat in depth-first
                // order rather than nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
