/*
 * Runs the registration screen: the user fills in member and account details, picks a date of
 * birth from a dialog and submits them to the network API. onCreate binds views and injects
 * dependencies before any handler can run, since the handlers use both. selectedDate is shared by
 * the picker, the saved instance state and the request, while the date field's text only shows it.
 * Submission first runs getFirstInvalidView's ordered checks. A successful response logs the
 * member in through Session and leads to MainActivity, a failure shows the server's message, and a
 * member number can also come back from FindMemberNumberActivity.
 */
package au.com.pelladex.myraa.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberDetailsWithAuth;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.MemberRegisterViewModel;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends MyRAABaseActivity {

    /**
     * Display pattern for the date field, so the default date shows as "February 1, 1980".
     */
    static final String DATE_DISPLAY_FORMAT = "MMMM d, yyyy";
    /**
     * Pattern used by getISODate, so the same default date gives "1980-02-01".
     */
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Request code that onActivityResult checks to recognise the find-member-number result.
     */
    static final int FIND_MEMBER_NUMBER_REQUEST = 1;

    // Views are bound by RegisterActivity$$ViewBinder
    ScrollView scrollView;
    ValidatingEditText membershipNumberInput;
    ValidatingEditText dateOfBirthInput;
    ValidatingEditText surnameInput;
    ValidatingEditText postcodeInput;
    ValidatingEditText emailInput;
    ValidatingEditText emailConfirmationInput;
    ValidatingEditText passwordInput;
    ValidatingEditText confirmPasswordInput;
    View loadingIndicator;
    SwitchCompat communicationPreferenceToggle;

    @Inject DefaultApi networkApi;
    @Inject Session session;
    @Inject NavigationController navigationController;
    @Inject FirebaseAnalytics analyticsTracker;


    /**
     * Holds the chosen date of birth. The request sends this value, not the field's text, so the
     * two are set together through setDateInputFieldText.
     */
    GregorianCalendar selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        applicationComponent().inject(this);

        // Calendar months are zero-based, so this default is 1 February 1980. It only preselects
        // the picker. The field stays empty until a date is set, so validation still demands a
        // choice. A recreated screen keeps the date picked before.
        selectedDate = savedInstanceState == null ? new GregorianCalendar(1980, 1, 1) : (GregorianCalendar) savedInstanceState.getSerializable("selectedDate");
        // With no key listener the field takes no typed input, so its text changes only through
        // setDateInputFieldText.
        dateOfBirthInput.setKeyListener(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back, so a recreated screen opens the
        // picker on the same date.
        outState.putSerializable("selectedDate", selectedDate);
    }

    /**
     * Sets the backing date and its displayed text in one step. Because of that, a date field that
     * passes the notEmpty check means selectedDate was set from the picker.
     */
    protected void setDateInputFieldText(GregorianCalendar date) {
        selectedDate = date;
        dateOfBirthInput.setText(DateFormat.format(DATE_DISPLAY_FORMAT, date));
    }

    public void onEnterPressed(View view) {

        // Stops at the first invalid field, which shows its error and takes focus, and no request
        // is sent.
        if (!validate()) {
            return;
        }

        loadingIndicator.setVisibility(View.VISIBLE);
        // Final so the anonymous callback below can read it.
        final String membershipNumber = membershipNumberInput.getText().toString();

        // selectedDate.getTime() turns the picked day into a Date at local midnight, since the
        // picker builds it from year, month and day only. The February 1980 default is never sent
        // unchosen, because an empty date field fails validation first.
        networkApi.memberRegisterAshxPost(MemberRegisterViewModel.createMemberRegister(
                membershipNumberInput.getText().toString(),
                selectedDate.getTime(),
                surnameInput.getText().toString(),
                postcodeInput.getText().toString(),
                emailInput.getText().toString(),
                passwordInput.getText().toString()
        ), new Callback<MemberDetailsWithAuth>() {
            @Override
            public void success(MemberDetailsWithAuth auth, Response response) {

                // The member number is the one captured when Enter was pressed, not read from the
                // field at callback time.
                Tracking.logRegisterEvent(analyticsTracker, membershipNumber);

                // The session receives the tokens and cached details before the destroyed check,
                // so the member is logged in even if the screen closed while the request ran.
                session.loggedIn(
                        auth.getAuth().getAuthToken(),
                        auth.getAuth().getRefreshToken(),
                        membershipNumber
                );

                session.setCachedMemberDetails(auth.getDetails());
                // Callbacks may arrive after the activity is destroyed, and from then on its views
                // and dialogs are left alone.
                if (isDestroyed()) {
                    return;
                }
                loadingIndicator.setVisibility(View.GONE);
                onRegisterSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroyed()) {
                    return;
                }
                loadingIndicator.setVisibility(View.GONE);
                onRegisterFailed(error);
            }
        });
    }

    public void onForgotMemberNumberPressed(View view) {
        Intent intent = new Intent(this, FindMemberNumberActivity.class);
        startActivityForResult(intent, FIND_MEMBER_NUMBER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for this request fills the field, so a cancelled search leaves
        // the current number in place.
        if (requestCode == FIND_MEMBER_NUMBER_REQUEST && resultCode == RESULT_OK) {
            membershipNumberInput.setText(data.getStringExtra("MEMBER_NUMBER"));
        }
    }

    public void onAlreadyRegisteredPressed(View view) {
        navigationController.startLoginActivity(this);
    }

    /**
     * Opens the picker when the field gains focus and does nothing when it loses focus. The picker
     * starts on selectedDate, so it shows the default, the last chosen date or the restored date.
     */
    public void onDateOfBirthFocused(View view, boolean hasFocus) {

        if (!hasFocus) {
            return;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based like GregorianCalendar's, so
                        // monthOfYear passes straight through: picking 3 March 1990 gives month 2.
                        setDateInputFieldText(new GregorianCalendar(year, monthOfYear, dayOfMonth));
                        Log.d(getClass().getName(), getISODate(selectedDate));
                        // Moving focus away means the date field raises a fresh focus change, and
                        // so opens a new picker, the next time it is entered.
                        surnameInput.requestFocus();
                    }
                }, selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void onDateOfBirthPressed(View view) {

        // A tap on a field that already has focus brings no focus change, so this path reopens the
        // picker, while an unfocused field is left to the focus listener.
        if(!dateOfBirthInput.isFocused()) {
            return;
        }

        onDateOfBirthFocused(view, true);
    }

    public boolean validate() {

        Pair<ValidationInterface, String> error = getFirstInvalidView();

        if (error != null) {
            error.first.showError(error.second);
            // If the date field is the invalid one and was not focused, this focus request also
            // opens the picker through onDateOfBirthFocused.
            error.first.getView().requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Checks the fields top to bottom and returns the first failure with its message, or null when
     * all pass. For example, an empty surname with a valid member number and date gives the
     * surname error, even if later fields are also wrong.
     */
    private Pair<ValidationInterface, String> getFirstInvalidView() {
        if (!membershipNumberInput.validate(ValidatingEditText.memberNumber)) {
            return Pair.create(membershipNumberInput, getString(R.string.validation_error_membership_number));
        }

        else if (!dateOfBirthInput.validate(ValidatingEditText.notEmpty)) {
            return Pair.create(dateOfBirthInput, getString(R.string.validation_error_date_of_birth));
        }

        else if (!surnameInput.validate(ValidatingEditText.notEmpty)) {
            return Pair.create(surnameInput, getString(R.string.validation_error_surname));
        }

        else if (!postcodeInput.validate(ValidatingEditText.matchPattern("\\d{4}"))) {
            // Reached when the postcode doesn't match the four-digit pattern, so "5000" gets past
            // this check and "50A0" stops here.
            return Pair.create(postcodeInput, getString(R.string.validation_error_postcode));
        }

        else if (!emailInput.validate(ValidatingEditText.notEmpty)) {
            return Pair.create(emailInput, getString(R.string.validation_error_email));
        }

        else if (!emailConfirmationInput.validate(input -> input.equals(emailInput.getText().toString()))) {
            return Pair.create(emailConfirmationInput, getString(R.string.validation_error_email_confirmation));
        }

        else if (!passwordInput.validate(ValidatingEditText.myRAAPassword)) {
            return Pair.create(passwordInput, getString(R.string.validation_error_password));
        }

        else if (!confirmPasswordInput.validate(ValidatingEditText.matchString(passwordInput.getText()))) {
            // The password is read at validation time, so the comparison uses its current text.
            return Pair.create(confirmPasswordInput, getString(R.string.validation_error_confirm_password));
        }

        else {
            return null;
        }
    }

    /**
     * Used here only for the debug log after a date is picked.
     */
    public String getISODate(Calendar date) {
        return DateFormat.format(ISO_DATE_FORMAT, date).toString();
    }

    public void onRegisterSuccess() {

        new AlertDialog.Builder(this)
                .setMessage(R.string.register_success_message)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // CLEAR_TOP drops any activities above an existing MainActivity in the
                        // task, and finish() closes this screen as well.
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    public void onRegisterFailed(RetrofitError error) {
        String errorMessage = MyRAAUtils.getRetrofitErrorMessage(error);

        // The dialog can't be cancelled and its button only closes it, so the form stays filled in
        // for another try.
        new AlertDialog.Builder(RegisterActivity.this)
                .setTitle(R.string.login_failure_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_confirm_button, null)
                .setCancelable(false)
                .show();
    }


    public void callSupportPressed(View view) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent supportCall = new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse("tel:"+getString(R.string.phone_number_memberservices)));

        // With no app to handle the dial intent, startActivity would throw, so in that case the
        // tap does nothing.
        if (supportCall.resolveActivity(getPackageManager()) != null) {
            startActivity(supportCall);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, so returning from the dialer or the member number search counts
        // as another view.
        Tracking.logScreenView(analyticsTracker, "register");
    }
}
