/*
 * Scans a QR code with the camera and, when it names a competition, opens the competition screen
 * with auto-entry. onCreate builds a QR-only detector, then creates the camera source at once if
 * camera permission is held, or requests permission and creates it in the result callback. The
 * source starts when the preview surface exists and on each resume, and stops on pause and surface
 * loss. It is released after the first scan is handled or in onDestroy, with cameraReleased
 * keeping release to once. Detections arrive on the detector's thread and are posted to a Handler
 * made on the main thread.
 */
package au.com.pelladex.myraa.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class QRReaderActivity extends MyRAABaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Checked in onRequestPermissionsResult to tell this request apart from any other.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Stays null until permission is held; startCamera and onPause skip it while null, and
     * onDestroy then releases only the detector.
     */
    private CameraSource cameraSource = null;
    private SurfaceView cameraView;
    private BarcodeDetector barcodeDetector;
    /**
     * Set once the source has been released after a scan or in onDestroy, so onDestroy does not
     * release it again.
     */
    private boolean cameraReleased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Initialize the surface view and barcode detector components
        cameraView = (SurfaceView) findViewById(R.id.qr_reader_camera_view);
        // Restricted to QR_CODE, so other barcode formats are never reported.
        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();


        // Create or request permission to use the camera.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Permission granted - Initialise the camera
            createCameraSource();
        } else{
            requestCameraPermission();
        }
    }

    /**
     * Request permission for the camera with callback.
     */
    private void requestCameraPermission() {
        Log.w(QRReaderActivity.class.getName(), "Camera permission is not granted. Requesting permission");

        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // The answer arrives asynchronously in onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
    }


    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Log.d(QRReaderActivity.class.getName(), "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults array, as when the request is interrupted, counts as denied and
        // falls through to the dialog.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(QRReaderActivity.class.getName(), "Camera permission granted - initialize the camera source");
            // we have permission, so create the camerasource
            createCameraSource();
            return;
        }

        Log.e(QRReaderActivity.class.getName(), "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // The screen cannot work without the camera, so its only button closes the activity.
        new AlertDialog.Builder(this)
                .setTitle("Could not use camera")
                .setMessage("Permission was not granted to use the camera")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();

    }

    private void createCameraSource() {
        // Requests a 640 by 480 preview with autofocus; this source feeds its frames to
        // barcodeDetector.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640, 480).setAutoFocusEnabled(true).build();

        //Add Event
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        //Add Event
        final Handler handler = new Handler();
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with nothing detected are ignored; when several codes are in view only
                // the first item is used.
                if (barcodes.size() != 0) {
                    Log.d("** BARCODE SCANNED:", barcodes.valueAt(0).displayValue);
                    // The lock is the processor itself and scanned is its own field, so at most
                    // one Runnable is ever posted for this camera source.
                    synchronized (this) { // don't allow concurrent access to the code below
                        if (!scanned) {
                            scanned = true; // Make sure we don't allow this to run twice
                            handler.post(new Runnable() {
                                public void run() {
                                    // Check if this is a competition, we want to log them to complete the entry.
                                    Uri uri = Uri.parse(barcodes.valueAt(0).displayValue);
                                    // -1 marks no valid id, so a code whose last segment is
                                    // literally -1 is also treated as invalid.
                                    long id = -1;

                                    // Make sure the QR code is a competition and the ID is able to parsed as a long.
                                    if (uri.toString().contains("https://www.motoring-club.example/competition/")) {
                                        String lastPathSegment = uri.getLastPathSegment();
                                        try {
                                            id = Long.parseLong(lastPathSegment);
                                        } catch (NumberFormatException nfe) {
                                            Log.e(QRReaderActivity.class.getName(), "Competition id could not be parsed as Long", nfe);
                                        }
                                    }
                                    if (id != -1) {
                                        //Enter the competition
                                        Intent competitionActivityIntent = new Intent(getApplicationContext(), CompetitionActivity.class);
                                        // CLEAR_TOP with these two extras hands the id to
                                        // CompetitionActivity and asks it to enter automatically.
                                        competitionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("competitionId", id).putExtra("autoEnter", true);
                                        startActivity(competitionActivityIntent);
                                        finish();
                                    } else {
                                        // Not cancelable, so the user must press the button, which
                                        // closes the scanner.
                                        new AlertDialog.Builder(QRReaderActivity.this)
                                                .setTitle(R.string.dialog_title_error)
                                                .setMessage(getString(R.string.invalid_qr_code))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                }).show();
                                    }
                                    // Reached on both branches, so scanning ends after the first
                                    // code whatever its content.
                                    cameraSource.release();
                                    cameraReleased = true;
                                }
                            });
                        }
                    }
                }
            }

            private boolean scanned = false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped; does nothing while permission is still
        // pending and the source is null.
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(cameraSource != null){
            cameraSource.stop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!cameraReleased) {
            // Releasing the camera source also releases its detector.
            if (cameraSource != null) {
                cameraSource.release();
            } else {
                barcodeDetector.release();
            }
            cameraReleased = true;
        }
    }

    private void startCamera() {
        try {
            // Stopping first means a call from onResume and another from surfaceCreated restart
            // the source rather than start it twice.
            if(cameraSource != null) {
                cameraSource.stop();
                cameraSource.start(cameraView.getHolder());
            }
        } catch (IOException ie) {
            Log.e("CAMERA SOURCE", ie.getMessage());
        }
    }
}
