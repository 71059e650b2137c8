/*
 * Receives Airship push callbacks and mostly logs them. Every push triggers a Remote Config
 * reload. A push carrying an AppJobID extra is relayed as a local TRACK_ROAD_SERVICE_JOB
 * broadcast, so an open tracking screen can refresh that job. Opening such a notification logs an
 * analytics event, opens the job, and returns true so Airship skips its default handling. Other
 * opens return false and leave the launch to Airship.
 */
package au.com.pelladex.myraa.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import au.com.pelladex.myraa.activities.MainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

/**
 * Intent receiver for push notifications.
 */
public class PushReceiver extends AirshipReceiver {
    private static final String TAG = "IntentReceiver";
    /**
     * Extra key holding the road service job ID, read by both the push and the open callbacks; a
     * missing key yields null.
     */
    private static final String CHANNEL_AND_APP_AUDIENCE = "AppJobID";

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        Log.i(TAG, "Channel registration failed.");
    }

    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
        // Reloads Firebase Remote Config on every push. The result is ignored and a failure is
        // only logged, so it does not stop the job-ID handling below.
        MyRAARemoteConfig.loadRemoteConfig(FirebaseRemoteConfig.getInstance(), true).subscribe(done -> { }, error -> Log.e(TAG, "Remote config reload failed", error));
        String jobID = message.getExtra(CHANNEL_AND_APP_AUDIENCE, null);
        if (jobID != null) {

            //Update road service job if open in TrackingFragment
            Intent urbanPushNotificationIntent = new Intent("TRACK_ROAD_SERVICE_JOB");
            urbanPushNotificationIntent.putExtra("EXTRA_TRACKING_JOB_ID", jobID);
            // LocalBroadcastManager delivers only to receivers registered in this process, so the
            // job ID stays inside the app.
            LocalBroadcastManager.getInstance(context).sendBroadcast(urbanPushNotificationIntent);

            Log.i(TAG, "Received push notification. Sending local broadcast to update road service job tracking for job: " + jobID);
        }
        Log.i(TAG, "Received push notification. Alert: " + message.getAlert() + ". Notification Foreground: "
                + notificationPosted);
    }

    @Override
    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
        Log.i(TAG, "Received notification. ID: " + notificationInfo.getNotificationId());
    }

    /**
     * Handle notification being tapped by user
     */
    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        Log.i(TAG, "User clicked notification. Alert: " + notificationInfo.getNotificationId());

        String jobID = notificationInfo.getMessage().getExtra(CHANNEL_AND_APP_AUDIENCE, null);

        // Only notifications carrying a job ID are handled here; the analytics event is logged
        // before the job screen starts.
        if (jobID != null) {
            // Send Firebase deep link event
            Bundle param = new Bundle();
            param.putString("jobId", jobID);
            param.putString("linkType", "push");
            MyRAAAnalyticsHelper.logEvent(context, "Roadside_Tracking_Deep_Link", param);

            //If the user clicks on the notification, open job status for that job
            MainActivity.startRoadServiceJob(jobID, context);
            Log.i(TAG, "User clicked notification; opening road service job with id: " + jobID);
            return true;
        }

        // Return false to let UA handle opening the launcher activity for default push.
        return false;
    }

    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo,
                                           ActionButtonInfo actionButtonInfo) {
        Log.i(TAG, "User clicked notification action button " + actionButtonInfo.getButtonId() + ". Alert: "
                + notificationInfo.getNotificationId());

        // Return false to let UA handle app opening.
        return false;
    }

    @Override
    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification dismissed. Alert: " + notificationInfo.getMessage() + ". Notification ID: "
                + notificationInfo.getNotificationId());
    }
}
