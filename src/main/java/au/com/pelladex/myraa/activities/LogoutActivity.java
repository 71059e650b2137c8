/*
 * Runs a two-step logout with no screen of its own, and every branch finishes the activity. On a
 * normal launch it makes a random nonce, stores it in private preferences, and opens the identity
 * provider's logout endpoint with that nonce in a browser tab. When the browser returns with an
 * ACTION_VIEW URI, the nonce in the URI is compared with the stored one. Only on a match is the
 * nonce cleared, the session logged out and MainActivity restarted in a fresh task.
 */
package au.com.pelladex.myraa.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.utils.IdentityProvider;

import java.util.UUID;

import javax.inject.Inject;

public class LogoutActivity extends MyRAABaseActivity {
    @Inject CustomTabIntentService customTabIntentService;
    @Inject IdentityProvider identityProvider;
    @Inject Session session;

    /**
     * Query parameter name used for the nonce in both the outgoing logout URI and the returning
     * one.
     */
    private static final String NONCE_KEY = "n";

    /**
     * Preferences key under which the pending nonce is stored.
     */
    private static final String NONCE = "NONCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationComponent().inject(this);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        // A view intent is treated as the return from the logout page, and any other intent starts
        // a new logout.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            Uri uri = intent.getData();

            // where nonce should be
            if (uri == null) {
                finish();
                return;
            }

            // only wipe session if the nonce is correct
            if (checkNonce(uri.getQueryParameter(NONCE_KEY))) {
                // The nonce is cleared before logging out, so replaying the same return URI no
                // longer matches.
                clearNonce();
                session.loggedOut();
                Intent mainActivity = new Intent(this, MainActivity.class);
                // NEW_TASK plus CLEAR_TASK throws away the existing back stack, so no signed-in
                // screen can be reached with back.
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
            }
            finish();

        } else {
            // Saving a new nonce overwrites any earlier one, so a return URI from an earlier
            // attempt stops matching.
            String nonce = createAndSaveLogoutNonce();
            Uri logoutEndpoint = identityProvider.getLogoutEndpoint(NONCE_KEY, nonce);
            Intent intent1 = customTabIntentService.getBrowserRequestIntent(logoutEndpoint);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customTabIntentService != null) {
            customTabIntentService.dispose();
        }
    }

    public static Intent createLogoutIntent(Context context) {
        return new Intent(context, LogoutActivity.class);
    }

    private SharedPreferences getLogoutSharedPreferences() {
        return getSharedPreferences("Logout", Context.MODE_PRIVATE);
    }

    private String createAndSaveLogoutNonce() {
        // UUID strings are laid out 8-4-4-4-12, so the first 12 characters are 8 hex digits, a
        // hyphen and 3 more hex digits: 11 random hex digits in all.
        String nonce = UUID.randomUUID().toString().substring(0, 12);
        getLogoutSharedPreferences().edit()
                .putString(NONCE, nonce)
                .apply();
        return nonce;
    }

    private boolean checkNonce(String nonce) {
        String storedNonce = getLogoutSharedPreferences().getString(NONCE, null);
        // False when no nonce is stored or when the URI has none, because equals(null) is false.
        // Either way the session is not wiped.
        return storedNonce != null && storedNonce.equals(nonce);
    }

    private void clearNonce() {
        // Putting null removes the key, so checkNonce then finds nothing stored.
        getLogoutSharedPreferences().edit()
                .putString(NONCE, null)
                .apply();
    }
}
