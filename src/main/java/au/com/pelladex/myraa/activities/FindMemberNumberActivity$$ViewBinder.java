/*
 * Connects FindMemberNumberActivity's fields and handler methods to its inflated layout. bind
 * looks up each required view by id, stores the typed view in the matching target field and
 * attaches listeners that call back into the target; unbind clears those fields. The date-of-birth
 * view gets both a click and a focus listener, while the submit button only gets a click listener
 * and has no field. Click listeners are DebouncingOnClickListener, which drops extra clicks
 * arriving immediately after one another.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.views.ValidatingEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views and listeners of {@link FindMemberNumberActivity}.
 */
public class FindMemberNumberActivity$$ViewBinder<T extends FindMemberNumberActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and methods in that error message.
        view = (View) finder.findRequiredView(source, R.id.recover_member_dob_input,
                "field 'recoverMemberDateOfBirthInput', method 'onDateOfBirthPressed', and method 'onDateOfBirthFocused'");
        // castView converts the found view to the declared field type, ValidatingEditText here,
        // using the same description for its error.
        target.recoverMemberDateOfBirthInput = finder.castView(view, R.id.recover_member_dob_input,
                "field 'recoverMemberDateOfBirthInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onDateOfBirthPressed(view);
            }
        });
        // Focus changes go to onDateOfBirthFocused, which opens the date picker when the field
        // gains focus.
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                target.onDateOfBirthFocused(view, hasFocus);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.recover_member_first_name_input,
                "field 'recoverMemberFirstNameInput'");
        target.recoverMemberFirstNameInput = finder.castView(view, R.id.recover_member_first_name_input,
                "field 'recoverMemberFirstNameInput'");

        view = (View) finder.findRequiredView(source, R.id.recover_member_last_name_input,
                "field 'recoverMemberLastNameInput'");
        target.recoverMemberLastNameInput = finder.castView(view, R.id.recover_member_last_name_input,
                "field 'recoverMemberLastNameInput'");

        view = (View) finder.findRequiredView(source, R.id.recover_member_postcode_input,
                "field 'recoverMemberPostcodeInput'");
        target.recoverMemberPostcodeInput = finder.castView(view, R.id.recover_member_postcode_input,
                "field 'recoverMemberPostcodeInput'");

        view = (View) finder.findRequiredView(source, R.id.recover_loading_indicator,
                "field 'loadingIndicator'");
        // loadingIndicator is declared as a plain View, so no cast is needed.
        target.loadingIndicator = view;

        // The submit button is bound only for its click handler; no field on the target holds it.
        view = finder.findRequiredView(source, R.id.recover_member_submit_button,
                "method 'onEnterPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onEnterPressed(view);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the listeners set in bind stay attached to the views.
        target.recoverMemberDateOfBirthInput = null;
        target.recoverMemberFirstNameInput = null;
        target.recoverMemberLastNameInput = null;
        target.recoverMemberPostcodeInput = null;
        target.loadingIndicator = null;

    }
}
