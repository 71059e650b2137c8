package au.com.pelladex.myraa.competitions;

import static au.com.pelladex.myraa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.AppTestSupport;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.DeepLinkActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.QRReaderActivity;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The steps of a user that the competition tests share. */
final class Screens {
    private Screens() {}

    static MainActivity home() {
        return homeController().get();
    }

    static ActivityController<MainActivity> homeController() {
        AppTestSupport.awaitRemoteConfig();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the home screen", () -> home.get().findViewById(R.id.recycler_view) != null);
        return home;
    }

    /** Taps the home screen's Competitions tile and returns the list once it has loaded. */
    static RecyclerView competitions(MainActivity home) {
        RecyclerView tiles = home.findViewById(R.id.recycler_view);
        waitFor("the tiles", () -> tiles.findViewHolderForAdapterPosition(2) != null);
        tap(tiles.findViewHolderForAdapterPosition(2).itemView);
        waitFor("the competitions", () -> home.findViewById(R.id.list) != null
                && ((RecyclerView) home.findViewById(R.id.list)).findViewHolderForAdapterPosition(0) != null);
        return home.findViewById(R.id.list);
    }

    /** The position of the competition of this name in the list. */
    static int row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.comp_list_item_view_title);
            if (title.getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /** Opens a link as Android delivers it and returns the screen it leads to (above the home screen). */
    static Intent follow(String link) {
        AppTestSupport.awaitRemoteConfig();
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent screen = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(deepLink).getNextStartedActivity().getComponent().getClassName());
        return screen;
    }

    /** The scanner, with the camera permission granted. */
    static QRReaderActivity scanner(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return AppTestSupport.start(QRReaderActivity.class, intent);
    }

    /** Starts the activity the given one started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(type, intent);
    }

    static CompetitionActivity competition(Intent intent) {
        CompetitionActivity screen = AppTestSupport.start(CompetitionActivity.class, intent);
        waitFor("the competition", () -> text(screen, R.id.competition_activity_title).length() > 0);
        return screen;
    }

    /** Fills the entry form as a logged-out member types it. */
    static void fill(CompetitionActivity screen, String memberNumber, String email, String emailAgain) {
        type(screen, R.id.competition_activity_member_number, memberNumber);
        type(screen, R.id.competition_activity_first_name, "Alex");
        type(screen, R.id.competition_activity_last_name, "Nguyen");
        type(screen, R.id.competition_activity_email, email);
        type(screen, R.id.competition_activity_email_confirmation, emailAgain);
        type(screen, R.id.competition_activity_daytime_phone, "0412345678");
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife takes taps again only then). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Hands a QR code to the scanner's processor as Play services' barcode detector does. */
    @SuppressWarnings("unchecked")
    static void detect(QRReaderActivity scanner, String code) throws ReflectiveOperationException {
        Field detectorField = QRReaderActivity.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(scanner);
        Detector.Processor<Barcode> processor = null;
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = code;
        barcode.displayValue = code;
        SparseArray<Barcode> barcodes = new SparseArray<>();
        barcodes.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(barcodes, new Frame.Metadata(), true));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
