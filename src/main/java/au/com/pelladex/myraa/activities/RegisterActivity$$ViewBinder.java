/*
 * Connects RegisterActivity's views and handlers to a layout. bind looks up each view by id inside
 * source through the Finder, casts it to the field's declared type and stores it on target. It
 * then attaches listeners that pass clicks and focus changes to the matching target methods. Each
 * lookup is required, and the description string sent with each id names the field or method
 * involved when that id can't be found. unbind clears the view fields only, so the listeners set
 * during bind stay on the views.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.views.ValidatingEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each input is found and cast in one step, and castView casts to whatever type the target
    // field declares, such as ScrollView here or ValidatingEditText for the inputs below.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.register_scrollview, "field 'scrollView'"), R.id.register_scrollview, "field 'scrollView'");
    target.membershipNumberInput = finder.castView(finder.findRequiredView(source, R.id.register_membership_number_input, "field 'membershipNumberInput'"), R.id.register_membership_number_input, "field 'membershipNumberInput'");
    // The date of birth view is looked up once and reused for its field and both listeners, which
    // is why its description names all three.
    view = finder.findRequiredView(source, R.id.register_date_of_birth_input, "field 'dateOfBirthInput', method 'onDateOfBirthPressed', and method 'onDateOfBirthFocused'");
    target.dateOfBirthInput = finder.castView(view, R.id.register_date_of_birth_input, "field 'dateOfBirthInput'");
    // Clicks pass through DebouncingOnClickListener, which drops clicks that follow another too
    // closely, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDateOfBirthPressed(p0);
      }
    });
    // Focus changes are not debounced, and both gaining and losing focus reach
    // onDateOfBirthFocused, which ignores the loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onDateOfBirthFocused(p0, p1);
      }
    });
    target.surnameInput = finder.castView(finder.findRequiredView(source, R.id.register_surname_input, "field 'surnameInput'"), R.id.register_surname_input, "field 'surnameInput'");
    target.postcodeInput = finder.castView(finder.findRequiredView(source, R.id.register_postcode_input, "field 'postcodeInput'"), R.id.register_postcode_input, "field 'postcodeInput'");
    target.emailInput = finder.castView(finder.findRequiredView(source, R.id.register_email_input, "field 'emailInput'"), R.id.register_email_input, "field 'emailInput'");
    target.emailConfirmationInput = finder.castView(finder.findRequiredView(source, R.id.register_email_confirmation_input, "field 'emailConfirmationInput'"), R.id.register_email_confirmation_input, "field 'emailConfirmationInput'");
    target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.register_password_input, "field 'passwordInput'"), R.id.register_password_input, "field 'passwordInput'");
    target.confirmPasswordInput = finder.castView(finder.findRequiredView(source, R.id.register_confirm_password_input, "field 'confirmPasswordInput'"), R.id.register_confirm_password_input, "field 'confirmPasswordInput'");
    // There is no cast because loadingIndicator is declared as a plain View.
    target.loadingIndicator = finder.findRequiredView(source, R.id.register_loading_indicator, "field 'loadingIndicator'");
    target.communicationPreferenceToggle = finder.castView(finder.findRequiredView(source, R.id.register_communication_preference_toggle, "field 'communicationPreferenceToggle'"), R.id.register_communication_preference_toggle, "field 'communicationPreferenceToggle'");
    // The four buttons below bind no field, and the local view variable is reused only to attach
    // each click handler.
    view = finder.findRequiredView(source, R.id.register_enter_button, "method 'onEnterPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnterPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forgot_member_number_button, "method 'onForgotMemberNumberPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotMemberNumberPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_already_registered_button, "method 'onAlreadyRegisteredPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlreadyRegisteredPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_call_support, "method 'callSupportPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callSupportPressed(p0);
      }
    });
  }

  /**
   * Nulls all eleven view fields so the activity no longer holds them; the click and focus
   * handlers have no field and are left as they are.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.membershipNumberInput = null;
    target.dateOfBirthInput = null;
    target.surnameInput = null;
    target.postcodeInput = null;
    target.emailInput = null;
    target.emailConfirmationInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.loadingIndicator = null;
    target.communicationPreferenceToggle = null;
  }
}
