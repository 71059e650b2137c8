/*
 * Connects LoginActivity's layout to its fields and click handlers. bind finds each required view
 * on the source by resource id and stores it in the target's package-private field, casting it
 * when the field is narrower than View. Four of the buttons get click listeners that call back
 * into the same target. unbind clears the fields that bind set, but the listeners stay on their
 * views.
 */
package au.com.pelladex.myraa.activities;

import android.view.View;
import android.widget.Button;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.views.ValidatingEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends au.com.pelladex.myraa.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method, so the error raised for a missing view
    // shows what the id was needed for.
    view = finder.findRequiredView(source, R.id.login_member_number_input, "field 'memberNumberTextView'");
    target.memberNumberTextView = finder.castView(view, R.id.login_member_number_input, "field 'memberNumberTextView'");
    view = finder.findRequiredView(source, R.id.login_password_input, "field 'passwordTextView'");
    target.passwordTextView = finder.castView(view, R.id.login_password_input, "field 'passwordTextView'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'logInButton' and method 'onLogInClick'");
    target.logInButton = finder.castView(view, R.id.login_button, "field 'logInButton'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not send two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgot_password_button, "field 'forgotPasswordButton' and method 'onForgotPasswordClick'");
    target.forgotPasswordButton = finder.castView(view, R.id.login_forgot_password_button, "field 'forgotPasswordButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_button, "field 'registerButton' and method 'onRegisterClick'");
    target.registerButton = finder.castView(view, R.id.login_register_button, "field 'registerButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    // The root view and loading indicator are declared as plain View, so they are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.login_root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.login_loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    // This button binds only a click handler and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.login_forgot_member_number_button, "method 'onForgotMemberNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotMemberNumberClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled. Views keep their listeners, which still point at the target.
   */
  @Override public void unbind(T target) {
    target.memberNumberTextView = null;
    target.passwordTextView = null;
    target.logInButton = null;
    target.forgotPasswordButton = null;
    target.registerButton = null;
    target.rootView = null;
    target.loadingIndicator = null;
  }
}
