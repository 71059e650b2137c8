/*
 * Shows the signed-in member's details and lets them edit and save their addresses, email, phone
 * numbers and communication preference. Setup binds the views, injects dependencies and subscribes
 * to an observable of member details; each emission is kept in memberDetailsViewModel and written
 * into the views. Any options-menu selection turns edit mode on or off, which enables the editable
 * fields, and the first edit while editing enables save. Save validates the fields and, if they
 * pass, asks for the password through ConfirmPasswordDialogFragment. Its onConfirmPassword
 * callback copies the fields into the stored view model and posts it; success updates the Session
 * and finishes the screen, and a 401 or 403 failure logs the user out.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import arrow.core.Option;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAAAuthOnlyBaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberDetailsWithAuth;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.views.ConfirmPasswordDialogFragment;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static au.com.pelladex.myraa.views.ValidatingEditText.matchPattern;
import static au.com.pelladex.myraa.views.ValidatingEditText.notEmpty;

/**
 * Implements the dialog listener so the confirm-password dialog can call onConfirmPassword on this
 * activity with the entered password.
 */
public class MyDetailsActivity extends MyRAAAuthOnlyBaseActivity
        implements ConfirmPasswordDialogFragment.ConfirmPasswordDialogListener {

    @Override
    protected void onCreateMyRAAAuthOnlyActivity() {
        // The order below matters. The layout must be set before binding, or findRequiredView has
        // nothing to search. Binding must happen before the field arrays are built, because the
        // arrays copy the field references as they are at that moment.
        setContentView(R.layout.activity_my_details);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        // Replaces the instance created by the field initializer, so later subscriptions go into
        // this new container.
        compositeSubscription = new CompositeDisposable();

        // Fills the @Inject fields. It has to come before the subscribe below, which reads the
        // injected observable.
        applicationComponent().inject(this);

        // These nine fields are enabled and disabled as a group by setEditing. The residential
        // fields are kept apart because they stay locked while the same-as-postal switch is on.
        editibleFields = new View[]{
                addressInput, address2Input, suburbInput, stateInput, postcodeInput,
                emailAddressInput, contactHomeInput, contactWorkInput, contactMobileInput
        };
        residentialFields = new View[] {
                residentialAddressInput, residentialAddress2Input, residentialSuburbInput, residentialStateInput, residentialPostcodeInput
        };


        // Each emission is an Option. orNull turns an empty Option into null, which is stored as
        // the current model while configureViews leaves the views unchanged. The error callback
        // only logs and does not retry, so a failed observable leaves the screen with whatever it
        // last showed.
        compositeSubscription.add(memberDetailsViewModelObservable.subscribe(
                detailsState -> {
                    memberDetailsViewModel = detailsState.orNull();
                    configureViews(detailsState.orNull());
                },
                e -> Log.e(MyDetailsActivity.class.getName(), "Error getting member detailsState. This shouldn't ever happen - should have called onNext with either MemberDetails or null", e)
        ));
    }

    /**
     * Does nothing for null. The setText and setChecked calls trigger the bound listeners, but
     * those change nothing while editing is false. If an emission arrives while editing, these
     * calls mark the form as edited and replace the user's text. With standard pattern letters, a
     * member-since date of 5 March 2010 shows as 5/3/2010, and the same birth date as 5 Mar 2010.
     */
    private void configureViews(MemberDetailsViewModel memberData) {
        if (memberData != null) {
            tier.setText(memberData.getMembershipTierStatus());
            memberSince.setText(MyRAAUtils.dateFormatterWithPattern("d/M/yyyy").format(memberData.getMemberSince()));
            memberNumber.setText(memberData.getMembershipNumber());
            firstName.setText(memberData.getFirstName());
            lastName.setText(memberData.getLastName());
            dateOfBirth.setText(MyRAAUtils.dateFormatterWithPattern("d MMM yyyy").format(memberData.getDateOfBirth()));
            addressInput.setText(memberData.getPostalStreet());
            address2Input.setText(memberData.getPostalStreet2());
            suburbInput.setText(memberData.getPostalCity());
            stateInput.setText(memberData.getPostalState());
            postcodeInput.setText(memberData.getPostalPostcode());
            residentialAddressInput.setText(memberData.getHomeStreet());
            residentialAddress2Input.setText(memberData.getHomeStreet2());
            residentialSuburbInput.setText(memberData.getHomeCity());
            residentialStateInput.setText(memberData.getHomeState());
            residentialPostcodeInput.setText(memberData.getHomePostcode());
            emailAddressInput.setText(memberData.getEmail());
            contactHomeInput.setText(memberData.getHomePhone());
            contactWorkInput.setText(memberData.getWorkPhone());
            contactMobileInput.setText(memberData.getMobilePhone());
            communicationPreferenceToggle.setChecked(memberData.getCommunicationPreference());
        }

    }

    /**
     * Set in onCreateOptionsMenu. setEditing uses it to switch the icon, so edit mode cannot
     * change until the menu has been created.
     */
    MenuItem editButton;
    boolean editing = false;

    /**
     * Inflates the menu and keeps a reference to the edit item so setEditing can swap its icon
     * later.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_details, menu);
        editButton = menu.findItem(R.id.action_edit_details);
        return true;
    }

    /**
     * Every selected item flips edit mode, whatever its id, before the platform's default handling
     * runs.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        setEditing(!editing);
        return super.onOptionsItemSelected(item);
    }

    /**
     * True from the first change made in edit mode until a successful save or a confirmed discard
     * on back. It decides whether back shows the unsaved-changes warning.
     */
    boolean hasEdited = false;

    /**
     * Only the first change in an edit session matters: it sets hasEdited and enables save, and
     * later changes find hasEdited already set. Changes made outside edit mode, such as
     * configureViews filling the fields, are ignored.
     */
    public void onFieldEdited(CharSequence s) {
        if (editing && ! hasEdited) {
            hasEdited = true;
            saveButton.setEnabled(true);
        }
    }

    /**
     * Uses the same rule as onFieldEdited, so switching the preference counts as an edit only
     * while editing.
     */
    public void onCommunicationPreferenceChanged(CompoundButton buttonView, boolean isChecked) {
        if (editing && ! hasEdited) {
            hasEdited = true;
            saveButton.setEnabled(true);
        }
    }

    /**
     * When checked, copies the five postal values into the residential fields and locks them. The
     * copy is made once, so later postal edits are not mirrored. The copied text fires the
     * residential watchers, which marks the form as edited while editing. When unchecked, the
     * fields are unlocked but keep the copied text.
     */
    public void onResidentialSameAsPostalToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            residentialAddressInput.setText(addressInput.getText().toString());
            residentialAddress2Input.setText(address2Input.getText().toString());
            residentialSuburbInput.setText(suburbInput.getText().toString());
            residentialStateInput.setText(stateInput.getText().toString());
            residentialPostcodeInput.setText(postcodeInput.getText().toString());
            residentialAddressInput.setEnabled(false);
            residentialAddress2Input.setEnabled(false);
            residentialSuburbInput.setEnabled(false);
            residentialStateInput.setEnabled(false);
            residentialPostcodeInput.setEnabled(false);
        } else {
            residentialAddressInput.setEnabled(true);
            residentialAddress2Input.setEnabled(true);
            residentialSuburbInput.setEnabled(true);
            residentialStateInput.setEnabled(true);
            residentialPostcodeInput.setEnabled(true);
        }
    }

    /**
     * With unsaved edits, a dialog asks before leaving. Confirming clears both flags and then runs
     * the platform back handling. MyDetailsActivity.super is needed because plain super inside the
     * anonymous listener would refer to the listener's own superclass. Cancelling passes no
     * listener, so it only closes the dialog.
     */
    public void onBackPressed() {
        if (hasEdited) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.my_details_unsaved_changes_warning_message)
                    .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editing = false;
                            hasEdited = false;
                            MyDetailsActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(R.string.my_details_unsaved_changes_cancel_button, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts only on a real change of state. Entering edit mode unlocks the residential fields only
     * if the same-as-postal switch is off, since those fields stay locked while they mirror the
     * postal address. Leaving edit mode locks every field but keeps hasEdited and the save button
     * as they are.
     */
    public void setEditing(boolean shouldEdit) {
        if (shouldEdit && ! editing) {
            editing = true;
            editButton.setIcon(R.drawable.btn_edit_selected);
            for (View v: editibleFields) {
                v.setEnabled(true);
            }
            residentialSameAsPostalToggle.setEnabled(true);
            if (!residentialSameAsPostalToggle.isChecked()) {
                for (View v: residentialFields) {
                    v.setEnabled(true);
                }
            }
            addressInput.requestFocus();
        } else if (! shouldEdit && editing) {
            editing = false;
            editButton.setIcon(R.drawable.btn_edit_normal);
            for (View v: editibleFields) {
                v.setEnabled(false);
            }
            residentialSameAsPostalToggle.setEnabled(false);
            for (View v: residentialFields) {
                v.setEnabled(false);
            }
        }//else user is pressing edit button while already editing, or exiting without editing - these are both ignored
    }

    /**
     * Returns the first field that fails, together with its message, or null when every check
     * passes. The order of the checks decides which error the user sees first. The second address
     * lines are never checked. The postcode pattern is four digits, so 5000 passes while 500
     * fails.
     */
    public Pair<ValidationInterface, String> validateFields() {
        if (!addressInput.validate(notEmpty)) {
            return Pair.create(addressInput, getString(R.string.validation_error_address));
        }
        if (!suburbInput.validate(notEmpty)) {
            return Pair.create(suburbInput, getString(R.string.validation_error_suburb));
        }
        if (!stateInput.validate(notEmpty)) {
            return Pair.create(stateInput, getString(R.string.validation_error_state));
        }

        if (!postcodeInput.validate(matchPattern("\\d{4}"))) {
            return Pair.create(postcodeInput, getString(R.string.validation_error_postcode));
        }

        if (!emailAddressInput.validate(notEmpty)) {
            return Pair.create(emailAddressInput, getString(R.string.validation_error_email));
        }

        // Fails only when all three phone numbers are empty, and the error is then shown on the
        // home-phone field. One number of any kind is enough.
        if (!contactHomeInput.validate(notEmpty) && !contactWorkInput.validate(notEmpty) && !contactMobileInput.validate(notEmpty)) {
            return Pair.create(contactHomeInput, getString(R.string.validation_error_phone));
        }

        // Residential address is only validated once any of its fields has been filled in
        if (residentialAddressInput.validate(notEmpty)
                || residentialAddress2Input.validate(notEmpty)
                || residentialSuburbInput.validate(notEmpty)
                || residentialStateInput.validate(notEmpty)
                || residentialPostcodeInput.validate(notEmpty)
                ) {
            // This block is reached only when at least one residential field has text. For
            // example, a residential postcode on its own leads to the address error on the
            // residential street field.
            if (!residentialAddressInput.validate(notEmpty)) {
                return Pair.create(residentialAddressInput, getString(R.string.validation_error_address));
            }
            if (!residentialSuburbInput.validate(notEmpty)) {
                return Pair.create(residentialSuburbInput, getString(R.string.validation_error_suburb));
            }
            if (!residentialStateInput.validate(notEmpty)) {
                return Pair.create(residentialStateInput, getString(R.string.validation_error_state));
            }

            if (!residentialPostcodeInput.validate(matchPattern("\\d{4}"))) {
                return Pair.create(residentialPostcodeInput, getString(R.string.validation_error_postcode));
            }
        }

        return null;
    }

    /**
     * On a validation error, shows the message on the failing field and moves focus there.
     * Otherwise it opens the password dialog. Nothing is sent from here; the upload starts in
     * onConfirmPassword.
     */
    public void saveClicked(View saveButtonView) {
        Pair<ValidationInterface, String> errorField = validateFields();
        if (errorField != null) {
            ValidationInterface errorFieldView = errorField.first;
            errorFieldView.showError(errorField.second);
            errorFieldView.getView().requestFocus();
        } else {
            ConfirmPasswordDialogFragment fragment = new ConfirmPasswordDialogFragment();
            fragment.show(getFragmentManager(), "ConfirmPasswordDialog");
        }
    }

    /**
     * Writes every editable field into the model, including empty residential fields, which are
     * stored as empty strings. Name, birth date, tier and member number are not written back.
     */
    private void updateMemberDetailsFromFields(MemberDetailsViewModel memberDetails) {

        memberDetails.setPostalStreet(addressInput.getText().toString());
        memberDetails.setPostalStreet2(address2Input.getText().toString());
        memberDetails.setPostalCity(suburbInput.getText().toString());
        memberDetails.setPostalState(stateInput.getText().toString());
        memberDetails.setPostalPostcode(postcodeInput.getText().toString());
        memberDetails.setHomeStreet(residentialAddressInput.getText().toString());
        memberDetails.setHomeStreet2(residentialAddress2Input.getText().toString());
        memberDetails.setHomeCity(residentialSuburbInput.getText().toString());
        memberDetails.setHomeState(residentialStateInput.getText().toString());
        memberDetails.setHomePostcode(residentialPostcodeInput.getText().toString());
        memberDetails.setEmail(emailAddressInput.getText().toString());
        memberDetails.setHomePhone(contactHomeInput.getText().toString());
        memberDetails.setWorkPhone(contactWorkInput.getText().toString());
        memberDetails.setMobilePhone(contactMobileInput.getText().toString());
        memberDetails.setCommunicationPreference(communicationPreferenceToggle.isChecked());

    }

    /**
     * Clears the edited state so the back warning no longer appears. The success dialog cannot be
     * cancelled, so its OK button is the only way out, and it finishes the activity.
     */
    private void onDetailsUpdateSuccess() {
        hasEdited = false;
        saveButton.setEnabled(false);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_success))
                .setMessage(R.string.my_details_update_success_message)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows the error message that MyRAAUtils builds from the Retrofit error, in a dialog that
     * cannot be cancelled. The user's edits stay in the fields, so they can try saving again.
     */
    private void onDetailsUpdateFailure(final RetrofitError e) {
        String apiErrorMessage = MyRAAUtils.getRetrofitErrorMessage(e);
        new AlertDialog.Builder(this)
                .setTitle(R.string.my_details_update_failure_title)
                .setMessage(apiErrorMessage)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A 401 or 403 status means the password or session was rejected, so the
                        // user is logged out. A failure with no response, such as a network error,
                        // or with any other status only closes the dialog.
                        if (e.getResponse() != null && (e.getResponse().getStatus() == 403 || e.getResponse().getStatus() == 401)) {
                            Log.i(MyDetailsActivity.this.getClass().getName(), "Invalid credentials, logging out: " + e.getUrl());
                            session.loggedOut();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Inject FirebaseAnalytics analyticsTracker;
    @Inject DefaultApi networkApi;

    /**
     * Emits the member's details as an Option. An empty Option means no details are available.
     */
    @Inject
    Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view on every resume, not just the first one.
        Tracking.logScreenView(analyticsTracker, "myDetails");
    }

    /**
     * Shown while the save request is in flight and hidden again by both network callbacks.
     */
    View loadingIndicator;

    /**
     * The latest emitted model. onConfirmPassword fills this same object with the edits and the
     * password, then posts it.
     */
    private MemberDetailsViewModel memberDetailsViewModel;

    @Inject Session session;
    /**
     * The view fields below are assigned by the binder, so they cannot be private.
     */
    TextView tier;
    TextView memberSince;
    TextView memberNumber;
    TextView firstName;
    TextView lastName;
    TextView dateOfBirth;
    ValidatingEditText addressInput;
    ValidatingEditText address2Input;
    ValidatingEditText suburbInput;
    ValidatingEditText stateInput;
    ValidatingEditText postcodeInput;
    ValidatingEditText residentialAddressInput;
    ValidatingEditText residentialAddress2Input;
    ValidatingEditText residentialSuburbInput;
    ValidatingEditText residentialStateInput;
    ValidatingEditText residentialPostcodeInput;
    SwitchCompat residentialSameAsPostalToggle;
    ValidatingEditText emailAddressInput;
    ValidatingEditText contactHomeInput;
    ValidatingEditText contactWorkInput;
    ValidatingEditText contactMobileInput;
    SwitchCompat communicationPreferenceToggle;
    Button saveButton;
    ScrollView scrollView;

    private View[] editibleFields;
    private View[] residentialFields;
    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    /**
     * Shows the loading indicator, copies the edits and the password into the stored model, and
     * then posts it. The session cache and tokens are updated even if the activity has been
     * destroyed. Only the UI steps check isDestroyed, because showing dialogs on a destroyed
     * activity would fail.
     */
    @Override
    public void onConfirmPassword(String enteredPassword) {
        loadingIndicator.setVisibility(View.VISIBLE);
        updateMemberDetailsFromFields(memberDetailsViewModel);

        memberDetailsViewModel.setCurrentPassword(enteredPassword);

        networkApi.memberAshxPost(memberDetailsViewModel.getMemberDetails(), new Callback<MemberDetailsWithAuth>() {

            @Override
            public void success(MemberDetailsWithAuth result, Response response) {
                session.setCachedMemberDetails(result.getDetails());

                // The response may carry no auth block. The stored tokens change only when one is
                // present.
                if (result.getAuth() != null) {
                    session.updateLegacyTokens(result.getAuth().getAuthToken(), result.getAuth().getRefreshToken());
                }

                if (isDestroyed()) {
                    return;
                }
                loadingIndicator.setVisibility(View.GONE);
                onDetailsUpdateSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroyed()) {
                    return;
                }
                loadingIndicator.setVisibility(View.GONE);
                onDetailsUpdateFailure(error);
            }
        });
    }

    /**
     * clear disposes the details subscription, so later emissions no longer call configureViews.
     * The network callback is not cancelled here; its isDestroyed checks handle a late response.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        compositeSubscription.clear();
    }
}
