package au.com.pelladex.myraa.account;

import static au.com.pelladex.myraa.AppTestSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.data.Session;

import com.google.firebase.analytics.FirebaseAnalytics;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** What a person does on the screens of this area's tests: finds, types and taps. */
final class Screens {
    private Screens() {
    }

    /**
     * ButterKnife lets one click through until its re-enable post runs; a test that ended before
     * that post ran (its main looper is dropped) would leave every ButterKnife button of the next
     * test dead, so each test starts with clicks enabled.
     */
    static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen, once drawn. */
    static MainActivity home() {
        AppTestSupport.awaitRemoteConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor("the home screen", () -> home.findViewById(R.id.my_card_login_button) != null);
        return home;
    }

    /** Taps the shown view with this text (through its clickable parent). */
    static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing on screen reads " + text);
        }
        // the text's clickable parent, or the clickable view laid over it in a parent
        while (!view.isClickable()) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).isClickable()) {
                    view = parent.getChildAt(i);
                }
            }
            view = view.isClickable() ? view : parent;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** The next activity the app started, anywhere. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class names of every activity the app has started since last asked. */
    static List<String> allStarted() {
        List<String> names = new ArrayList<>();
        for (Intent i = started(); i != null; i = started()) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    /** Waits for the app's dialog and returns its message. */
    static String dialogMessage() {
        AppTestSupport.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An installed app that handles this action and scheme (the dialer, the mail app). */
    static void installApp(String action, String scheme) {
        ComponentName app = new ComponentName("org.example." + scheme, "org.example." + scheme + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(app, filter);
    }

    /** The app's session, as its preferences hold it. */
    static Session session() {
        return new Session(RuntimeEnvironment.getApplication(), FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** Logs in as the member, as More > Log in would, with the home screen open (it loads the details). */
    static void logIn(String memberNumber, String password) {
        AppTestSupport.awaitRemoteConfig();
        AppTestSupport.logIn(new Intent(RuntimeEnvironment.getApplication(), au.com.pelladex.myraa.activities.AppAuthLoginActivity.class), memberNumber, password);
        AppTestSupport.waitFor("the member's details", () -> session().getCachedMemberDetails() != null);
    }
}
