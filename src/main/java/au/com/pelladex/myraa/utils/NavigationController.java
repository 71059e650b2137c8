/*
 * Starts the app's navigation targets from a given activity: the login screen, logout, browser
 * pages opened through CustomTabIntentService, and the phone dialer. The only state is the
 * Session, which is told about logout before the logout screen starts.
 */
package au.com.pelladex.myraa.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.LogoutActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.CustomTabIntentService;

public class NavigationController {

    private Session mSession;

    public NavigationController(Session session) {
        mSession = session;
    }

    public void startLoginActivity(Activity activity) {
        startLoginActivity(activity, null);
    }

    public void startLoginActivity(Activity activity, Integer intentFlags) {
        Intent intent = new Intent(activity, AppAuthLoginActivity.class);
        if (intentFlags != null) {
            intent.setFlags(intentFlags);
        }
        activity.startActivity(intent);
    }

    /**
     * The session is marked logged out before LogoutActivity is started.
     */
    public void startLogoutActivity(Activity activity) {
        mSession.loggedOut();
        activity.startActivity(LogoutActivity.createLogoutIntent(activity));
    }

    /**
     * Registration opens the same login screen, with no flags.
     */
    public void startRegisterActivity(Activity activity) {
        startLoginActivity(activity);
    }

    public void startChangePasswordActivity(Activity activity, CustomTabIntentService customTabIntentService, Uri uri) {
        activity.startActivity(customTabIntentService.getBrowserRequestIntent(uri));
    }

    public void startMyDetailsActivity(FragmentActivity activity, CustomTabIntentService customTabIntentService, Uri uri) {
        activity.startActivity(customTabIntentService.getBrowserRequestIntent(uri));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, but does not place the call.
     */
    public void dialNumber(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    public void dialRoadService(Activity activity) {
        dialNumber(activity, "13 11 11");
    }
}
