/*
 * Runs an OAuth authorization-code login with AppAuth in a Custom Tab, swaps the code for tokens,
 * then uses the access token to fetch the member's details and records the login in Session.
 * onCreate starts the browser request, unless the launching intent already carries a flow result.
 * The browser returns through one of two PendingIntents that launch this activity again, reaching
 * onCreate or onNewIntent. parseResponseIntent then either calls makeTokenRequest or marks the
 * session logged out and finishes. authState is shared by every step and is saved to the instance
 * bundle.
 */
package au.com.pelladex.myraa.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberDetails;
import au.com.pelladex.myraa.utils.IdentityProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.swagger.client.ApiClient;

import javax.inject.Inject;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppAuthLoginActivity extends MyRAABaseActivity {

    /**
     * Request code checked in onActivityResult.
     */
    private static final int AUTH_REQUEST = 1;

    /**
     * Bundle key for the serialized AuthState.
     */
    private final static String BUNDLE_AUTH_STATE = "LoginActivity_AUTH_STATE";
    /**
     * Extra that marks an intent as a flow result sent back by one of this activity's own
     * PendingIntents.
     */
    private final static String AUTH_REQUEST_KEY = "AUTH_REQUEST";
    /**
     * Extra that separates the success PendingIntent (true) from the cancel one (false).
     */
    private final static String COMPLETED_KEY = "completed";

    private final static String TAG = "AppAuthLoginActivity";

    @Inject
    Session session;

    @Inject
    FirebaseRemoteConfig config;

    @Inject
    IdentityProvider identityProvider;
    @Inject
    AuthorizationService authService;

    /**
     * Holds the service configuration and, after each update, the authorization response, the
     * tokens or the last error. It is restored from the bundle when the activity is recreated.
     */
    AuthState authState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationComponent().inject(this);

        // Restoring the state lets a recreated instance keep the authorization response it needs
        // for the token step.
        if (savedInstanceState != null) {
            // rehydrate the state
            String serialized = savedInstanceState.getString(BUNDLE_AUTH_STATE, null);
            if (serialized != null) {
                try {
                    authState = AuthState.jsonDeserialize(serialized);
                } catch (JSONException exception) {
                    Log.w(TAG, "Error deserialising authstate", exception);
                    // If the saved state cannot be parsed, the activity just closes and leaves
                    // Session unchanged.
                    finish();  // fail
                    return;
                }
            }
        }

        // A fresh state is built from the provider's service configuration only when nothing was
        // restored.
        if (authState == null) {
            authState = new AuthState(identityProvider.getServiceConfig());
            // A flow result delivered to a new instance is completed below, without a second flow.
            if (getIntent() == null || !getIntent().getBooleanExtra(AUTH_REQUEST_KEY, false)) {
                makeAuthRequest(identityProvider, authState);
            }
        }

        // When the launching intent is itself a flow result, it is handled here and the activity
        // finishes straight away.
        if (handleAuthIntent(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the state that onCreate reads back under BUNDLE_AUTH_STATE.
        outState.putString(BUNDLE_AUTH_STATE, authState.jsonSerializeString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        authService.dispose();
    }

    private void makeAuthRequest(IdentityProvider identityProvider, AuthState authState) {
        // Asks for an authorization code, using the client id, redirect URI and scope supplied by
        // the identity provider.
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                identityProvider.getServiceConfig(),
                identityProvider.getClientId(),
                ResponseTypeValues.CODE,
                identityProvider.getRedirectUri())
                .setScope(identityProvider.getScope())
                .build();

        Intent completedIntent = authService.getAuthorizationRequestIntent(
                authRequest,
                authService.createCustomTabsIntentBuilder().build());

        // With CLEAR_TOP | SINGLE_TOP, an instance already on top of the task receives the result
        // through onNewIntent instead of a second instance being created. Both result intents
        // carry AUTH_REQUEST_KEY, so handleAuthIntent recognises them.
        Intent onSuccess = new Intent(this, AppAuthLoginActivity.class);
        onSuccess.putExtra(COMPLETED_KEY, true);
        onSuccess.putExtra(AUTH_REQUEST_KEY, true);
        onSuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent onFailure = new Intent(this, AppAuthLoginActivity.class);
        onFailure.putExtra(COMPLETED_KEY, false);
        onFailure.putExtra(AUTH_REQUEST_KEY, true);
        onFailure.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request codes 0 and 1 keep the two PendingIntents apart, since PendingIntents that
        // differ only in extras count as the same one. FLAG_ONE_SHOT lets each fire only once.
        completedIntent.putExtra("completeIntent", PendingIntent.getActivity(this, 0, onSuccess, PendingIntent.FLAG_ONE_SHOT));
        completedIntent.putExtra("cancelIntent", PendingIntent.getActivity(this, 1, onFailure, PendingIntent.FLAG_ONE_SHOT));
        startActivity(completedIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The return value is ignored here. The activity stays open until the failure branch or
        // the token callback calls finish.
        handleAuthIntent(intent);
    }

    // returns true if this intent has been handled and should not be processed further
    private boolean handleAuthIntent(Intent intent) {
        // A missing COMPLETED_KEY reads as false, so such an intent is handled like a cancel.
        if (intent != null && intent.getBooleanExtra(AUTH_REQUEST_KEY, false)) {
            Log.i(TAG, "got new intent" + intent);

            boolean completed = intent.getBooleanExtra(COMPLETED_KEY, false);

            parseResponseIntent(completed, intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // RESULT_OK maps to completed; any other result code goes down the failure branch.
        if (requestCode == AUTH_REQUEST) {
            parseResponseIntent(resultCode == RESULT_OK, intent);
        }
    }

    private void parseResponseIntent(boolean completed, Intent intent) {
        AuthorizationResponse response = null;
        Exception exception = null;
        // A NullPointerException while reading the result is kept as the exception, which sends
        // the flow to the failure branch.
        if (completed) {
            try {
                response = AuthorizationResponse.fromIntent(intent);
                AuthorizationException authException = AuthorizationException.fromIntent(intent);
                exception = authException;
                authState.update(response, authException);
            } catch (NullPointerException e) {
                Log.e(TAG, "Result was invalid! Got intent: " + intent, e);
                exception = e;
                // fail with exception.
            }
        }

        // Only a completed flow with a parsed response and no error goes on to the token swap. For
        // example, a user who cancels comes back with COMPLETED_KEY false: no toast is shown,
        // since the exception is null, the session is logged out and the activity finishes.
        if (completed && response != null && exception == null) {
            makeTokenRequest(response);
        } else {
            // The toast appears only for an AuthorizationException other than a user cancel. A
            // cancelled flow or a parse failure ends silently.
            if (exception instanceof AuthorizationException &&
                ((AuthorizationException) exception).code != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                Log.w(TAG, "Login Failed", exception);
                Toast.makeText(this, R.string.could_not_login, Toast.LENGTH_LONG).show();
            }
            session.loggedOut();
            finish();
        }
    }


    /**
     * Shared exit for failures after the browser step: it logs the message, marks the session
     * logged out, shows the message to the user and closes the activity.
     */
    final void failWithMessageAndFinish(String message) {
        Log.w(TAG, "Login Failed: " + message);
        session.loggedOut();
        Toast.makeText(this, "Login Failed: " + message, Toast.LENGTH_LONG).show();
        finish();
    }

    @SuppressWarnings("deprecation")
    private void makeTokenRequest(AuthorizationResponse response) {
        // Swaps the authorization code in the response for tokens. The callback stores either the
        // token response or the error in authState before branching.
        TokenRequest tokenRequest = response.createTokenExchangeRequest();
        authService.performTokenRequest(tokenRequest, (tokenResponse, ex) -> {
            authState.update(tokenResponse, ex);
            if (ex != null) {
                failWithMessageAndFinish(ex.getLocalizedMessage());
            } else {
                // Grab the membership number of the logged in member
                String authHeader = "Bearer " + authState.getAccessToken();
                DefaultApi api = new ApiClient("authToken", authHeader).createService(DefaultApi.class);

                api.memberAshxGet(new Callback<MemberDetails>() {
                    @Override
                    public void success(MemberDetails memberDetails, Response response) {
                        String memberNumber = memberDetails.getMembershipNumber();
                        // A missing membership number counts as a failure, so Session is never
                        // marked logged in without one.
                        if (memberNumber == null) {
                            failWithMessageAndFinish("Could not find member number");
                        } else {
                            // Session keeps the whole authState, tokens included, together with
                            // the membership number.
                            session.loggedIn(authState, memberNumber);
                            Toast.makeText(AppAuthLoginActivity.this, "Logged In Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Any network or HTTP error is reported with the same message as a missing
                        // membership number.
                        failWithMessageAndFinish("Could not find member number");
                    }
                });
            }
        });
    }
}
