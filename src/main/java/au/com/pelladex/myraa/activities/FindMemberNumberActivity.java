/*
 * Collects a member's first name, surname, postcode and date of birth and asks the member number
 * API to look up their member number, returning it to the calling activity as a result. The date
 * of birth can only be chosen through a DatePickerDialog, which stores the choice in selectedDate
 * and shows it in the read-only field; selectedDate is saved across recreation. On submit, fields
 * are checked in a fixed order, a loading indicator is shown and the API is called with the date
 * in the format it expects. A found number is passed back through setResult under MEMBER_NUMBER
 * once the user confirms; otherwise a dialog is shown whose confirm button hides the indicator.
 */
package au.com.pelladex.myraa.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.MemberNumber;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindMemberNumberActivity extends MyRAABaseActivity {

    /**
     * Used here to format the chosen date for the debug log.
     */
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd"; // ISO date format

    public static final String MEMBERA_NUMBER_DATE_FORMAT = "MM-dd-yyyy"; // Date format the member number API expects the date of birth in
    static final String DATE_DISPLAY_FORMAT = "MMMM d, yyyy"; // Date format used when displaying the date of birth to the user

    ValidatingEditText recoverMemberDateOfBirthInput;  // DoB input field
    ValidatingEditText recoverMemberFirstNameInput; // First name input field
    ValidatingEditText recoverMemberLastNameInput; // Surname input field
    ValidatingEditText recoverMemberPostcodeInput; // Postcode input field
    View loadingIndicator; // Loading indicator view (shown while server request is being processed)
    GregorianCalendar selectedDate; // the date selected by the user in the date picker - this gets updated whenever the user sets a new date using the picker

    @Inject
    DefaultApi api;
    @Inject
    DefaultApi networkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the layout
        setContentView(R.layout.activity_find_member_number);
        // Fills the view fields and wires the click and focus handlers through
        // FindMemberNumberActivity$$ViewBinder; it must follow setContentView so the views exist
        // to be found.
        ButterKnife.bind(this);

        // set up the tool bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Inject dependencies
        applicationComponent().inject(this);

        // Default date shown in the picker, or the date picked before the screen was recreated
        this.selectedDate = savedInstanceState == null ? new GregorianCalendar(1980, 1, 1) : (GregorianCalendar) savedInstanceState.getSerializable("selectedDate");

        // only allow the date to be entered through the picker dialog (not typed)
        this.recoverMemberDateOfBirthInput.setKeyListener(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // GregorianCalendar is Serializable, so the chosen date survives rotation and the picker
        // reopens on it.
        outState.putSerializable("selectedDate", selectedDate);
    }

    /**
     * Month values are zero-based both in DatePicker and GregorianCalendar, so they pass between
     * them unchanged; a month index of 1 is the second month.
     */
    public void onDateOfBirthFocused(final View v, boolean hasFocus){
        // show the date picker when the field gains focus
        if(hasFocus) {
            new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Updates selectedDate before the next line reads it, so the log shows
                            // the new date.
                            FindMemberNumberActivity.this.setDateInputFieldText(new GregorianCalendar(year, monthOfYear, dayOfMonth));
                            Log.d(this.getClass().getName(), getISODate(selectedDate));
                            // Moving focus off the date field means the next tap on it gains focus
                            // again and reopens the picker through this handler.
                            recoverMemberLastNameInput.requestFocus();
                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * A first tap only gives the field focus, which opens the picker through onDateOfBirthFocused;
     * this click path reopens it for taps while the field already holds focus.
     */
    public void onDateOfBirthPressed(View view){
        if(recoverMemberDateOfBirthInput.isFocused()) {
            this.onDateOfBirthFocused(view, true);
        }
    }

    //Using this (instead of String#valueOf) ensures 0 places in front of any single digit values
    public String getISODate(Calendar date){
        // For a month index of 2 and day 5 this gives a string ending in -03-05.
        return DateFormat.format(FindMemberNumberActivity.ISO_DATE_FORMAT, date).toString();
    }

    /**
     * Set the numerical date and month of display date input field.
     * @param date The date to set the input field to
     */
    protected void setDateInputFieldText(GregorianCalendar date){
        this.selectedDate = date;
        // DATE_DISPLAY_FORMAT writes the full month name and an unpadded day, so day 5 of month
        // index 2 displays as the March name followed by 5 and the year.
        this.recoverMemberDateOfBirthInput.setText(DateFormat.format(FindMemberNumberActivity.DATE_DISPLAY_FORMAT, date));
    }

    /**
     * Checks first name, surname, postcode, then date of birth, and stops at the first empty one,
     * so only one error is reported at a time; returns null when all four pass.
     */
    private Pair<ValidationInterface, String> getFirstInvalidView(){
        if(!recoverMemberFirstNameInput.validate(ValidatingEditText.notEmpty)){
            return Pair.create(recoverMemberFirstNameInput, getString(R.string.validation_error_first_name));
        }
        if(!recoverMemberLastNameInput.validate(ValidatingEditText.notEmpty)){
            return Pair.create(recoverMemberLastNameInput, getString(R.string.validation_error_surname));
        }
        if(!recoverMemberPostcodeInput.validate(ValidatingEditText.notEmpty)){
            return Pair.create(recoverMemberPostcodeInput, getString(R.string.validation_error_postcode));
        }
        if(!recoverMemberDateOfBirthInput.validate(ValidatingEditText.notEmpty)){
            return Pair.create(recoverMemberDateOfBirthInput, getString(R.string.validation_error_date_of_birth));
        }
        return null;
    }

    /**
     * Shows the error on the first invalid field and moves focus to it; returns true only when
     * every field passed.
     */
    public boolean validate(){
        Pair<ValidationInterface, String> errorInfo = getFirstInvalidView();
        if(errorInfo != null){
            ValidationInterface firstInvalidEntry = errorInfo.first;
            firstInvalidEntry.showError(errorInfo.second);
            firstInvalidEntry.getView().requestFocus();
            return false;
        }else{
            return true;
        }
    }

    public void onEnterPressed(View v){
        if(this.validate()){
            loadingIndicator.setVisibility(View.VISIBLE);

            // The date sent comes from selectedDate rather than the field's text, in MM-dd-yyyy
            // order, so month index 2 and day 5 become 03-05 followed by the year.
            this.api.memberNumberAshxGet(recoverMemberFirstNameInput.getText().toString(), recoverMemberLastNameInput.getText().toString(),
                    recoverMemberPostcodeInput.getText().toString(),
                    DateFormat.format(FindMemberNumberActivity.MEMBERA_NUMBER_DATE_FORMAT, selectedDate).toString(),
                    new Callback<MemberNumber>() {
                        @Override
                        public void success(MemberNumber memberNumber, Response response) {
                            // The response can arrive after the activity is destroyed; returning
                            // early avoids building a dialog on a window that no longer exists.
                            if (isDestroyed()) {
                                return;
                            }
                            // A null or empty member number counts as not found and gets the query
                            // failure message, distinct from the server error message used in
                            // failure.
                            if(memberNumber.getMemberNumber() != null && !memberNumber.getMemberNumber().isEmpty()){
                                onQuerySuccess(memberNumber.getMemberNumber());
                            }else{
                                onQueryFailure(R.string.find_member_number_query_failure);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (isDestroyed()) {
                                return;
                            }
                            onQueryFailure(R.string.find_member_number_server_error);
                        }
                    }
            );
        }
    }

    private enum QueryResult{
        QUERY_SUCCESS, QUERY_FAILURE, SERVER_ERROR, DEFUALT
    }

    /**
     * The loading indicator stays visible until the user confirms; confirming hands the number
     * back with RESULT_OK and closes the screen.
     */
    public void onQuerySuccess(final String memberNumber){
        new AlertDialog.Builder(this)
                .setMessage(R.string.find_member_number_query_success)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        Intent intent = new Intent();
                        intent.putExtra("MEMBER_NUMBER", memberNumber);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * The dialog cannot be dismissed with Back, so the confirm button is the path that hides the
     * loading indicator and lets the user try again.
     */
    public void onQueryFailure(int messageId){
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        loadingIndicator.setVisibility(View.GONE);
                    }
                })
                .show();
    }
}
