/*
 * Changes a member's password. When the base activity calls `onCreateMyRAAAuthOnlyActivity`, the
 * screen binds its views, injects its dependencies and subscribes to the member-details stream,
 * keeping the latest details or null. Save validates the inputs in order, shows the loading
 * indicator, copies the old and new passwords into the view model and posts the member details to
 * the API. Success caches the returned details and any new tokens in the session, then shows a
 * confirmation dialog that closes the screen. Failure shows an error dialog and logs out on a 401
 * or 403 response, and `onDestroy` clears the subscription.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import arrow.core.Option;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAAAuthOnlyBaseActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberDetailsWithAuth;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordActivity extends MyRAAAuthOnlyBaseActivity {

    ValidatingEditText oldPassword;
    ValidatingEditText newPassword;
    ValidatingEditText confirmPassword;
    ImageView backgroundImage;
    View loadingIndicator;

    @Inject
    Session session;
    @Inject
    DefaultApi networkApi;
    @Inject
    Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;

    /**
     * This is null until the observable emits, and becomes null again whenever it emits an empty
     * Option.
     */
    private MemberDetailsViewModel memberDetailsViewModel;

    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    @Override
    protected void onCreateMyRAAAuthOnlyActivity() {
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        compositeSubscription = new CompositeDisposable();
        // Injection must come before the subscription below, which reads the injected observable.
        applicationComponent().inject(this);

        compositeSubscription.add(memberDetailsViewModelObservable.subscribe(
           memberDetailsOption -> memberDetailsViewModel = memberDetailsOption.orNull(),
           error -> Log.e(ChangePasswordActivity.class.getName(), "Should never get called - should have returned null MemberDetails", error)
        ));
    }

    public void onSavePressed(View view) {
        // While the view model is null, a press does nothing at all; `validate` is not even
        // reached, so no field errors appear.
        if (memberDetailsViewModel != null && validate()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            memberDetailsViewModel.setCurrentPassword(oldPassword.getText().toString());
            memberDetailsViewModel.setPassword(newPassword.getText().toString());
            networkApi.memberAshxPost(memberDetailsViewModel.getMemberDetails(), new Callback<MemberDetailsWithAuth>() {
                @Override
                public void success(MemberDetailsWithAuth memberDetailsWithAuth, Response response) {
                    // The session is updated before the `isDestroyed` check, so new details and
                    // tokens are stored even if the screen has already gone.
                    session.setCachedMemberDetails(memberDetailsWithAuth.getDetails());
                    if (memberDetailsWithAuth.getAuth() != null) {
                        session.updateLegacyTokens(memberDetailsWithAuth.getAuth().getAuthToken(), memberDetailsWithAuth.getAuth().getRefreshToken());
                    }
                    // Once the activity is destroyed, the indicator and dialog would act on a dead
                    // window, so the UI steps are skipped.
                    if (isDestroyed()) {
                        return;
                    }
                    loadingIndicator.setVisibility(View.GONE);
                    onPasswordChangedSuccess();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroyed()) {
                        return;
                    }
                    loadingIndicator.setVisibility(View.GONE);
                    onPasswordChangedFailed(error);
                }
            });
        }
    }

    /**
     * Only the first failing field shows its error and takes focus; the fields after it are not
     * checked once one fails.
     */
    public boolean validate() {
        Pair<ValidationInterface, String> invalid = getFirstInvalidField();
        if (invalid != null) {
            invalid.first.showError(invalid.second);
            invalid.first.getView().requestFocus();
            return false;
        } else {
            return true;
        }
    }

    private Pair<ValidationInterface, String> getFirstInvalidField() {
        // Checks run in this order: old password present, new password meets the password rule,
        // new differs from old, then confirmation equals new.
        if (!oldPassword.validate(ValidatingEditText.notEmpty)) {
            return Pair.create(oldPassword, getString(R.string.validation_error_old_password));
        }
        if (!newPassword.validate(ValidatingEditText.myRAAPassword)) {
            return Pair.create(newPassword, getString(R.string.validation_error_new_password));
        }
        // Unlike the other checks this one is not negated: the new password is rejected when it
        // matches the old text.
        if (newPassword.validate(ValidatingEditText.matchString(oldPassword.getText()))) {
            return Pair.create(newPassword, getString(R.string.validation_error_new_password_same));
        }
        if (!confirmPassword.validate(ValidatingEditText.matchString(newPassword.getText()))) {
            return Pair.create(confirmPassword, getString(R.string.validation_error_confirm_new_password));
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the member-details subscription, so later emissions no longer write to
        // this activity.
        compositeSubscription.clear();
        super.onDestroy();
    }

    public void onPasswordChangedSuccess() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.password_changed_success_message)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The activity closes only when the user confirms the success dialog.
                        finish();
                    }
                })
                .show();
    }

    public void onPasswordChangedFailed(RetrofitError error) {
        String errorMessage = MyRAAUtils.getRetrofitErrorMessage(error);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_error)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_confirm_button, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // A 401 or 403 response means the stored tokens are no longer accepted, so the
                    // session is logged out after the dialog closes. Failures with no response,
                    // such as network errors, only dismiss the dialog.
                    if (error.getResponse() != null &&
                            (error.getResponse().getStatus() == 403 || error.getResponse().getStatus() == 401)) {
                        // We've got an invalid authToken/refreshToken. Log out.
                        Log.i(getClass().getName(), "Invalid credentials, logging out: " + error.getUrl());
                        session.loggedOut();
                    }
                 })
                .show();
    }
}
