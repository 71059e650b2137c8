/*
 * Signs a member in with a member number and password. Both inputs are checked first. The
 * credentials are then posted to the login endpoint, and on success the returned tokens go into
 * the shared Session and a dialog appears that closes the activity. onCreate binds the views
 * before injecting dependencies, then prefills the member number from the session. Side buttons
 * open password reset or registration, or a member-number lookup whose result fills the member
 * number field.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.AuthResponse;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.CredentialsViewModel;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends MyRAABaseActivity {

    // Bound by LoginActivity$$ViewBinder
    ValidatingEditText memberNumberTextView;
    ValidatingEditText passwordTextView;
    Button logInButton;
    Button forgotPasswordButton;
    Button registerButton;
    View rootView;
    View loadingIndicator;

    @Inject DefaultApi networkApi;
    @Inject FirebaseAnalytics analyticsTracker;
    @Inject Session session;

    /**
     * Request code matched in onActivityResult to pick out the lookup's reply.
     */
    static final int FIND_MEMBER_NUMBER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the ids are only found in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Injection must come before the session read below, or session would still be null.
        applicationComponent().inject(this);

        if(session.getMemberNum() != null) {
            memberNumberTextView.setText(session.getMemberNum());
        }
    }

    public void onLogInClick(View view) {
        if(validate()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            // Held in a final local so the callback stores the number that was actually sent, even
            // if the field is edited while the request is in flight.
            final String memberNumber = memberNumberTextView.getText().toString();
            networkApi.loginAshxPost(CredentialsViewModel.createCredentials(memberNumber, passwordTextView.getText().toString(),null), new Callback<AuthResponse>() {
                @Override
                public void success(AuthResponse authResponse, Response response) {
                    // The member number is the one captured when the request was sent.
                    session.loggedIn(authResponse.getAuthToken(), authResponse.getRefreshToken(), memberNumber);
                    // The session is already updated above, so a login that finishes after the
                    // activity is destroyed is still recorded. Only the view and dialog work is
                    // skipped.
                    if (isDestroyed()) {
                        return;
                    }
                    loadingIndicator.setVisibility(View.GONE);
                    onLoginSuccess(memberNumber);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure has nothing to persist, so a destroyed activity just returns.
                    if (isDestroyed()) {
                        return;
                    }
                    loadingIndicator.setVisibility(View.GONE);
                    onLoginFailure(error);
                }
            });
        }
    }

    /**
     * Returns true only when every field passes. Otherwise only the first failing field shows its
     * error and takes focus, and the request is not sent.
     */
    public boolean validate() {
        final Pair<ValidationInterface, String> firstInvalidView = getFirstInvalidView();
        final boolean valid = firstInvalidView == null;

        if (!valid) {
            final ValidationInterface view = firstInvalidView.first;
            view.showError(firstInvalidView.second);
            view.getView().requestFocus();
        }
        return valid;
    }

    /**
     * Checks run in order, member number first. If both fields fail, only the member number pair
     * is returned. Null means both passed.
     */
    private Pair<ValidationInterface, String> getFirstInvalidView() {
        if (!memberNumberTextView.validate(ValidatingEditText.memberNumber)) {
            return Pair.create(memberNumberTextView, getString(R.string.validation_error_login_member_number));
        } else if (!passwordTextView.validate(ValidatingEditText.notEmpty)) {
            return Pair.create(passwordTextView, getString(R.string.validation_error_login_password));
        }
        return null;
    }

    public void onForgotPasswordClick(View view) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    public void onForgotMemberNumberClick(View view) {
        Intent findMemberNumberIntent = new Intent(this, FindMemberNumberActivity.class);
        startActivityForResult(findMemberNumberIntent, FIND_MEMBER_NUMBER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requiring RESULT_OK means a cancelled lookup leaves the typed member number untouched.
        // The number is read from the "MEMBER_NUMBER" extra.
        if(requestCode == FIND_MEMBER_NUMBER_REQUEST && resultCode == RESULT_OK) {
            // Callback for find member number activity - Set member number
            memberNumberTextView.setText(data.getStringExtra("MEMBER_NUMBER"));
        }
    }

    public void onRegisterClick(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    private void onLoginSuccess(String memberNo) {
        // The dialog cannot be cancelled, so the user must tap the button, and that finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.login_success_title)
                .setMessage(R.string.login_success_message)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }
                ).setCancelable(false)
                .show();
    }

    private void onLoginFailure(RetrofitError error) {
        // Unlike the success dialog, the button here has no listener, so it only dismisses and the
        // activity stays open for another try.
        String message = MyRAAUtils.getRetrofitErrorMessage(error);

        new AlertDialog.Builder(this)
                .setTitle(R.string.login_failure_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_confirm_button, null)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the reset, register or lookup screens logs the
        // view again.
        Tracking.logScreenView(analyticsTracker, "login");
    }
}
