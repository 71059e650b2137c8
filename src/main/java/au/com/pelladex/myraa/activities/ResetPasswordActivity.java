/*
 * Runs the password reset screen: the user enters a member number and submits it to the network
 * API's forgot-password call. submitPressed validates first and shows the loading indicator while
 * the request runs. It then hides the indicator and shows either a confirmation dialog that leads
 * to the login screen or an error dialog. onCreate binds the views and injects dependencies, both
 * of which submitPressed uses.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.util.Function;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResetPasswordActivity extends MyRAABaseActivity {

    // Views are bound by ResetPasswordActivity$$ViewBinder
    ValidatingEditText memberNumberField;
    View loadingIndicator;

    @Inject DefaultApi networkApi;
    @Inject NavigationController navigationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Injection follows binding, and both finish before any click, since submitPressed uses
        // networkApi and navigationController.
        applicationComponent().inject(this);
    }

    public void submitPressed(View view) {

        Pair<ValidationInterface, String> error = validateFields();

        if (error != null) {
            error.first.showError(error.second);
            // The invalid field shows its message and takes focus, and no request is sent.
            error.first.getView().requestFocus();
            return;
        }

        loadingIndicator.setVisibility(View.VISIBLE);

        // The member number is sent as typed, without trimming.
        networkApi.forgotPasswordAshxPost(
               "",
                memberNumberField.getText().toString(),
                new Callback<Object>() {
                    @Override
                    public void success(Object object, Response response) {
                        // The callback may run after the activity is destroyed, so its views and
                        // dialogs are then left alone.
                        if (isDestroyed()) {
                            return;
                        }
                        loadingIndicator.setVisibility(View.GONE);
                        onResetPasswordSuccess();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isDestroyed()) {
                            return;
                        }
                        loadingIndicator.setVisibility(View.GONE);
                        onResetPasswordFailure(error);
                    }
                });
    }

    private Pair<ValidationInterface, String> validateFields() {
        // Any text of length one or more passes, so a single space counts as filled in.
        Function<String, Boolean> notEmpty = input -> input.length() > 0;
        if (!memberNumberField.validate(notEmpty)) {
            return Pair.create(memberNumberField, getString(R.string.validation_error_membership_number));
        }

        return null;
    }

    public void onResetPasswordSuccess() {

        // This dialog can't be cancelled, so it closes only through its button, which always leads
        // to login.
        new AlertDialog.Builder(this)
                .setMessage(R.string.reset_password_dialog_message)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the login screen with CLEAR_TOP, so activities above an existing
                        // login screen in the task are dropped, then closes this one.
                        navigationController.startLoginActivity(ResetPasswordActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void onResetPasswordFailure(RetrofitError error) {
        String errorMessage = MyRAAUtils.getRetrofitErrorMessage(error);

        // Unlike the success dialog, this one can be cancelled. Either way the member number stays
        // in the field for another try.
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(errorMessage)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
